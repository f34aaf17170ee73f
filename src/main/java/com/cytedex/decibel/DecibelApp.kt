/*
 * Application base that sets up the quit timer and toast helper at startup, runs third-party SDK
 * setup only when SpfresUtils.isFirst is true, and registers a process lifecycle observer.
 * Activity callbacks keep that observer told which activity is showing, so after a return from the
 * background it can decide whether to reopen the splash screen. getResources also forces any
 * non-default font scale back to defaults.
 */
package com.cytedex.decibel

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import com.cytedex.decibel.sleep.QuitTimer
import com.cytedex.decibel.sleep.ToastUtils
import com.cytedex.decibel.utils.SpfresUtils
import com.cytedex.decibel.utils.Utils
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager

import org.litepal.LitePalApplication

class DecibelApp : LitePalApplication() {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var mPlayerManager: XmPlayerManager
    }

    override fun onCreate() {
        super.onCreate()
        //初始化定时器
        QuitTimer.get().init(this)
        //初始化Toast
        ToastUtils.init(this)
        // If isFirst is false, only a log line is written and the SDKs are not set up.
        if (SpfresUtils.isFirst(this)) {
            Utils.initThirdSdk(this)
        } else {
            Log.e("init sdk", "第一次进入不初始化")
        }

        initSplashProcessLife()
    }

    /**
     *  应用回到前台时,判断离开的时间,且当前页面不是splash时,重新打开开屏页
     */

    private val lifecycleObserver by lazy {
        // The lazy instance is shared by the lifecycle registration and the activity callbacks
        // below, so both work on the same object.
        ProcessLifecycleObserver(this).apply {
            limitName = arrayOf("SplashActivity")
        }
    }

    private fun initSplashProcessLife() {
        //过程生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        //记录当前显示的Activity
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                Log.e("onActivityCreated", activity?.localClassName)
                // localClassName can keep a sub-package prefix, which the observer removes by
                // splitting on dots.
                lifecycleObserver.nowShowActivityName = activity?.localClassName

            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityResumed(activity: Activity?) {
                Log.e("onActivityResumed", activity?.localClassName)
                lifecycleObserver.nowShowActivityName = activity?.localClassName
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity?) {
            }
        })

    }

    /**
     * 禁止系统修改字体大小
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        //非默认值
        if (newConfig.fontScale != 1f) {
            // Reading resources goes through the getResources override, which resets the scale as
            // a side effect.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val resources: Resources =
            super.getResources()
        // For example, a system fontScale of 1.3 is replaced by a defaulted Configuration whose
        // fontScale is 1.
        if (resources.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }
}
