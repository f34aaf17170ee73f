/*
 * Process-wide observer that can reopen the splash screen after the app has spent too long in the
 * background. onStop records the time. Every onStart after the first compares the elapsed whole
 * seconds with a delay read from SPGlobalConfigMgr. If the delay is exceeded, it starts
 * SplashActivity unless the current activity's short name is in limitName. nowShowActivityName
 * must be kept current by the owner's activity callbacks.
 */
package com.cytedex.decibel

import android.content.Intent
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.vallelia.news.splashlibrary.util.SPGlobalConfigMgr
import com.cytedex.decibel.activity.SplashActivity

class ProcessLifecycleObserver(val application: DecibelApp) : DefaultLifecycleObserver {

    //退出后间隔此时间后再进入检查是否弹广告
    private var limitTime: Int = 1

    // 退出或 onStop 时间
    private var lastTime: Long = 0
    /**
     * The first onStart clears this and skips check, so cold launches never reopen the splash;
     * check therefore always sends isIcon as false.
     */
    private var isOnCreate = true
    var limitName: Array<String> = arrayOf("SplashActivity")

    var nowShowActivityName: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {

        if (isOnCreate) {
            isOnCreate = false
        } else {
            // 从后台回到前台时检查
            check()
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastTime = System.currentTimeMillis()
    }

    private fun check() {
        try {
            // 开屏广告退出间隔
            limitTime = SPGlobalConfigMgr.getDelayedTime(application)
            // For example, coming back after 5.5 s gives 5 because of integer division: with a
            // delay of 3 the splash opens, with 5 it does not, and any delay of 0 or below
            // disables it.
            if ((System.currentTimeMillis() - lastTime) / 1000 > limitTime && limitTime > 0) {
                if (!nowShowActivityName.isNullOrEmpty()) {
                    // For example, "activity.MainActivity" becomes "MainActivity".
                    val nowShowClassName = nowShowActivityName?.split(".")?.last()
                    nowShowClassName?.let { name ->
                        var flag = false
                        limitName.forEach {
                            if (name == it) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            val intent = Intent(application, SplashActivity::class.java)
                            // Starting an activity from an Application context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("isIcon", isOnCreate)
                            application.startActivity(intent)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Failures in reading the config or starting the activity are only printed, leaving
            // the current screen in place.
            e.printStackTrace()
        }
    }
}
