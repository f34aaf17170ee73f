/*
 * Shows an app recommendation page in a web view under a toolbar styled from AppWallConfig. When
 * the view is created, the fragment binds its views and sets up the toolbar. If the network is up,
 * it calls getData, which sends the manufacturer, version code and package name to the server. A
 * reply with status 1 passes its URL to loadWeb; a reply with another status, an empty body or
 * unparseable JSON shows a toast and the refresh button, which repeats the request. In the loaded
 * page, MyWebViewClient hands market: links to another app and reports the click, and
 * MyWebChromeClient drives the progress bar, while toolbar and system back presses go through
 * back().
 */
package com.bratalia.appwall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.dotools.umlibrary.UMPostUtils
import com.dotools.utils.NetWorkUtils
import com.dotools.utils.PackageUtils
import com.dotools.webview.x5.X5WebView
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bratalia.appwall.bean.AppWallBean
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class AppWallFragment : Fragment() {

    /**
     * Every lateinit view is bound in onViewCreated, so the lifecycle overrides below must not
     * touch these before the view exists.
     */
    private lateinit var x5WebView: X5WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var back: ImageView
    private lateinit var setting: ImageView
    private lateinit var toolbarLayout: RelativeLayout
    private lateinit var refresh: TextView
    private lateinit var title: TextView
    /**
     * Ends in "?" so getData can append its query string directly.
     */
    private val url = "https://appwall-api.example/api/Recommendation/getinfo?"
    private val gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_app_wall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireActivity throws if the fragment is not attached.
        val activity = requireActivity()

        x5WebView = view.findViewById(R.id.app_wall_x5)
        progressBar = view.findViewById(R.id.webview_progressbar)
        back = view.findViewById(R.id.app_wall_back)
        setting = view.findViewById(R.id.app_wall_setting)
        toolbarLayout = view.findViewById(R.id.app_wall_toolbar)
        refresh = view.findViewById(R.id.app_wall_refresh)
        title = view.findViewById(R.id.app_wall_title)
        val packageName = activity.packageName
        val context: Context = activity
        // The version code becomes the edition parameter of the request.
        val version = PackageUtils.getVersionCode(context).toString()
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // colour it can parse, so the config values must be valid colour strings.
        toolbarLayout.setBackgroundColor(Color.parseColor(AppWallConfig.getInstance().getToolbarBgColor()))
        // Unlike the first load below, a retry from the refresh button does not check the network
        // first.
        refresh.setOnClickListener { getData(Build.MANUFACTURER, version, packageName) }
        title.setTextColor(Color.parseColor(AppWallConfig.getInstance().getTitleColor()))
        title.text = AppWallConfig.getInstance().getTitle()
        if (AppWallConfig.getInstance().getShowBack()) {
            back.visibility = View.VISIBLE
            back.setImageResource(AppWallConfig.getInstance().getToolbarBackIconID())
            back.setOnClickListener { back() }
        } else {
            // INVISIBLE, not GONE, so the icon still takes up its place in the layout.
            back.visibility = View.INVISIBLE
        }
        if (AppWallConfig.getInstance().getShowSetting()) {
            setting.visibility = View.VISIBLE
            setting.setImageResource(AppWallConfig.getInstance().getToolbarSettingIconID())
            setting.setOnClickListener {
                try {
                    val intent = Intent()
                    // The target activity is named by class within the host package; if it cannot
                    // be started, the exception is caught and only printed.
                    intent.setClassName(packageName, "com.idoabout.body.AboutActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            setting.visibility = View.INVISIBLE
        }

        if (NetWorkUtils.isNetworkAvaialble(context)) {
            getData(Build.MANUFACTURER, version, packageName)
        } else {
            Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show()
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view; while enabled, it
        // takes every back press away from the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                }
            },
        )

    }

    /**
     * 获取数据
     *
     * @param cname
     * 厂商
     * @param edition
     * 版本号
     * @param bname
     * 包名
     */
    private fun getData(cname: String, edition: String, bname: String) {
        try {
            // A new client with 20-second timeouts is built on each call and used only for this
            // request.
            val okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder.readTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.writeTimeout(20, TimeUnit.SECONDS)
            // Values are joined without URL encoding. For example, package com.example.app,
            // version 12 and manufacturer acme give
            // ...getinfo?bname=com.example.app&edition=12&cname=acme.
            val path = "bname=$bname&edition=$edition&cname=$cname"
            Log.e("AppWall", "cname:$cname version:$edition packageName:$bname")
            // NO_CACHE with retryCount(0) means each call reaches the server exactly once, and a
            // new attempt only happens through the refresh button.
            OkGo.get<String>(url + path)
                .cacheMode(CacheMode.NO_CACHE)
                .retryCount(0)
                .client(okHttpBuilder.build())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The view is gone when the answer comes after the user has left.
                        if (view == null) return
                        try {
                            val s = response?.body()
                            if (s != null) {
                                // Malformed JSON throws here and lands in the catch below, which
                                // shows the refresh button.
                                val data = gson.fromJson(s, AppWallBean::class.java)
                                // Only status 1 counts as success; any other status shows the
                                // server's msg text.
                                if (data.status == 1) {
                                    refresh.visibility = View.GONE
                                    loadWeb(data)
                                } else {
                                    refresh.visibility = View.VISIBLE
                                    Toast.makeText(requireActivity(), data.msg, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            } else {
                                refresh.visibility = View.VISIBLE
                                Toast.makeText(
                                    requireActivity(),
                                    "服务繁忙 请稍后再试",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            refresh.visibility = View.VISIBLE
                            Toast.makeText(
                                requireActivity(),
                                "服务繁忙 请稍后再试",
                                Toast.LENGTH_SHORT
                            ).show()
                            e.printStackTrace()
                        }
                    }

                    // A network or HTTP failure only shows a toast, and the refresh button keeps
                    // whatever visibility it had.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        if (view == null) return
                        Toast.makeText(requireActivity(), "服务繁忙 请稍后再试", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun loadWeb(data: AppWallBean) {
        // Both clients are set again before each load, so every successful getData replaces the
        // previous ones.
        x5WebView.setWebViewClient(MyWebViewClient())
        x5WebView.webChromeClient = MyWebChromeClient()
        // Reads data.data.url; a null data object in a status-1 reply would throw here, and the
        // catch in onSuccess handles it.
        x5WebView.loadUrl(data.data.url)
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    private fun back() {
        // Walks back through the page history first, and only closes the activity when no earlier
        // page is left.
        if (x5WebView.canGoBack()) {
            x5WebView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The WebView is destroyed with the view that holds it, before the fragment's own teardown runs.
     */
    override fun onDestroyView() {
        // Called while the view still exists, before super tears it down.
        x5WebView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // The web view is paused and resumed along with the fragment.
        x5WebView.onPause()
        super.onPause()
    }

    override fun onResume() {
        x5WebView.onResume()
        super.onResume()
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * market: 链接交给应用市场打开并上报点击
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, link: String?): Boolean {
            if (link != null) {
                if (link.startsWith("market:")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK starts the market activity in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(link)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        // Returning true even when no app can open the link keeps the web view
                        // from trying to load the market: URL itself.
                        return true
                    }
                    val map: MutableMap<String, String> = HashMap()
                    map["url"] = link
                    // The click is reported only after startActivity returns. If no app handles
                    // the link, nothing opens and no event is sent.
                    UMPostUtils.onEventMap(requireActivity().applicationContext, "in_app_wall_click", map)
                    return true
                }
            }
            // Links that do not start with market:, and null links, get the default handling.
            return super.shouldOverrideUrlLoading(webView, link)
        }

        override fun onPageFinished(webView: WebView, link: String) {
            super.onPageFinished(webView, link)
            webView.canGoBack()
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * 更新加载进度条
         */
        override fun onProgressChanged(webView: WebView, progress: Int) {
            super.onProgressChanged(webView, progress)
            // The bar is hidden only when progress reaches exactly 100; every other value shows it
            // again and sets its progress.
            if (progress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress
            }
        }
    }
}
