/*
 * Reads display metrics and captures the current activity window as a bitmap. The width and height
 * getters query the default display through the window service. The two snapshot methods render
 * the decor view through its drawing cache and crop it to those dimensions, one from the top and
 * one from below the status bar. getStatusHeight reads the status bar height by reflection on an
 * internal platform dimension, while the snapshot without status bar instead takes it from the
 * visible display frame.
 */
package com.cytedex.decibel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 获取屏幕参数的工具类
 */
public class ScreenUtils {


    // 将构造器私有，不允许外界访问
    private ScreenUtils(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // 获取屏幕每英寸像素密度
    public static float getDensity(Context context){
        // An Activity context is replaced by its application context before the window service
        // lookup; any other context is used as given.
        context = context instanceof Activity ? context.getApplicationContext() : context;
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    // 获取屏幕宽度像素
    public static int getScreenWidth(Context context){

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    //获取屏幕高度像素
    public static int getScreenHeight(Context context){

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 得到状态栏的高度，失败时返回 -1
     */
    public static int getStatusHeight(Context context) {

        // Stays -1 if the reflective lookup or the resource read throws, since every exception is
        // caught below.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The static field holds a resource id, which is read as an object, parsed from its
            // string form and then turned into a pixel size for this context.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().
                    getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取当前屏幕截图，包含状态栏
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The cache has to be built before getDrawingCache can return the rendered decor view.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Crops from the top-left corner to the display width and height, and is taken before
        // destroyDrawingCache releases the cache bitmap it reads from.
        Bitmap bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
        view.destroyDrawingCache();
        return bp;

    }

    /**
     * 获取当前屏幕截图，不包含状态栏
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top edge is used as the status bar height: on a 1080x1920 display
        // with a top of 72, the crop starts at y=72 and is 1848 pixels tall.
        int statusBarHeight = frame.top;
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
                - statusBarHeight);
        view.destroyDrawingCache();
        return bp;

    }


}
