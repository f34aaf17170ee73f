/*
 * Draws a needle bitmap on top of whatever the ImageView itself renders, rotated in proportion to
 * the static Constant.dbCount. The first onDraw runs after layout has given the view a size, and
 * it scales the pointer drawable once to the view's width and height. Every draw then rotates that
 * scaled bitmap about the view centre. Callers drive the animation with refresh, which schedules
 * the next redraw.
 */
package com.cytedex.decibel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytedex.decibel.R;
import com.cytedex.decibel.constant.Constant;
import com.cytedex.decibel.utils.ScreenUtils;

public class SoundDiscView extends ImageView {

    /**
     * Delay in milliseconds between a refresh call and the redraw it requests.
     */
    static final long ANIMATION_INTERVAL = 20;

    public SoundDiscView(Context context) {
        super(context);
    }

    public SoundDiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Matrix mMatrix = new Matrix();
    private Bitmap spanBitmap;
    private Paint paint = new Paint();
    private float scaleHeight;
    private float scaleWidth;
    private int newHeight;
    private int newWidth;

    /**
     * 按视图尺寸缩放指针图片并准备画笔
     */
    private void init() {
        // 加载跟进层图片
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_pointer);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        newWidth = getWidth();
        newHeight = getHeight();
        scaleWidth = (float) newWidth / width;
        scaleHeight = (float) newHeight / height;
        // The scale is baked into spanBitmap here, so onDraw can reuse mMatrix for rotation alone.
        mMatrix.postScale(scaleWidth, scaleHeight);
        spanBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, mMatrix,
                true);
        paint = new Paint();
        paint.setTextSize(22 * ScreenUtils.getDensity(getContext()));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    public void reset() {

    }

    /**
     * <br>
     * 方法名：refresh <br>
     * 类描述 重绘 <br>
     * 参数：
     */
    public void refresh() {
        postInvalidateDelayed(ANIMATION_INTERVAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spanBitmap == null) {
            init();
        }

        // setRotate replaces the earlier scale with a pure rotation about the view centre, so a
        // 400 by 400 view pivots at (200, 200).
        mMatrix.setRotate(getAngle(Constant.dbCount), newWidth / 2, newHeight / 2);

        // 渲染中间层动画
        canvas.drawBitmap(spanBitmap, mMatrix, paint);

    }

    /**
     * <br>
     * 方法名：getAngle <br>
     * 类描述 角度转换 <br>
     * 参数：@param value 0~100 <br>
     * 返回值：@return 0~180
     *
     */
    private float getAngle(float value) {
        // Multiplies by 9 and divides by 5 in float arithmetic: 50 gives 90 degrees, and 25 gives
        // 45.
        return value * 9 / 5;
    }
}
