/*
 * Gathers app-wide helpers: device id and version lookups, conversion between a sex label and its
 * int code, an 11-digit phone check, a base storage directory, and start-up of third-party SDKs.
 * initThirdSdk is the entry point: it starts analytics, then initXimalaya, which calls initPlayer
 * to create the shared player stored in DecibelApp.mPlayerManager, then the two ad SDKs. The play
 * mode can only be set after the player service connects, so initPlayer registers a one-shot
 * listener for it.
 */
package com.cytedex.decibel.utils;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import com.dotools.toutiaolibrary.TTManagerHolder;
import com.dotools.umlibrary.UMPostUtils;
import com.dotools.utils.PackageUtils;
import com.qq.e.comm.managers.GDTADManager;
import com.cytedex.decibel.DecibelApp;
import com.cytedex.decibel.activity.MainActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.DeviceInfoProviderDefault;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String getAndroidId(Context mContext) {
        return Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String initBaseDir() {
        // Builds a path under the external storage root with a trailing slash, such as
        // root/express/, and returns it whether or not the directory or marker file could be
        // created.
        String basePath = Environment.getExternalStorageDirectory() + "/" + "express" + "/";
        File file = new File(basePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //若目录下没有 .nomedia 文件，则创建
        File nomediafile = new File(basePath, ".nomedia");
        if (!nomediafile.exists()) {
            try {
                nomediafile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return basePath;
    }

    public static int getVersionCode(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(PackageUtils.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int coverSexInt(String sexStr) {
        int sex;
        // Only the exact label 男 maps to 1; 女, an empty string and any other text give 0, and a
        // null argument throws because equals is called on it.
        if (sexStr.equals("男")) {
            sex = 1;
        } else {
            sex = 0;
        }
        return sex;
    }

    public static String coverSexString(int sexInt) {
        String sexStr;
        if (sexInt == -1) {
            sexStr = "";
        } else if (sexInt == 1) {
            sexStr = "男";
        } else if (sexInt == 0 || sexInt == 2 ) {
            sexStr = "女";
        } else {
            sexStr = "";
        }
        return sexStr;
    }

    public static boolean checkCellphone(String cellphone) {
        // Requires 11 digits starting with 1; matches() checks the whole input, so 13800138000
        // passes while a 10-digit number or one with spaces fails.
        String regex = "((1[0-9]))\\d{9}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(cellphone);
        return m.matches();
    }

    public static void initThirdSdk(Context context) {
        UMPostUtils.INSTANCE.init(context);
        UMPostUtils.INSTANCE.setDebugLog(false);
        initXimalaya(context);
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");
        TTManagerHolder.doInit(context, "YOUR_TT_APP_ID", false);
    }

    public static void initXimalaya(Context context) {
        CommonRequest mXimalaya = CommonRequest.getInstanse();
        mXimalaya.setAppkey("YOUR_XIMALAYA_APP_KEY");
        mXimalaya.setPackid("com.radio.network");
        mXimalaya.init(context, "YOUR_XIMALAYA_APP_SECRET", new DeviceInfoProviderDefault(context) {
            @Override
            public String oaid() {
                return null;
            }
        });
        initPlayer(context);
    }

    public static void initPlayer(Context context) {
        DecibelApp.mPlayerManager = XmPlayerManager.getInstance(context);
        Notification notification = XmNotificationCreater.getInstanse(context)
                .initNotification(context, MainActivity.class);
        // The current time in milliseconds is cast to int, which keeps only its low 32 bits and
        // may come out negative.
        DecibelApp.mPlayerManager.init((int) System.currentTimeMillis(), notification);
        DecibelApp.mPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                // The listener removes itself on the first connection, so the list-loop play mode
                // is applied only once.
                DecibelApp.mPlayerManager.removeOnConnectedListerner(this);
                DecibelApp.mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
            }
        });
    }

}
