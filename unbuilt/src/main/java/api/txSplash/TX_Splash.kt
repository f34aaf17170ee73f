/*
 * Fetches a splash ad through the com.qq.e SplashAD SDK and shows it in the given container. Load,
 * present, click, dismiss and failure events are passed on to the optional SplashListener. The
 * skip TextView serves as both the SDK's skip control and its countdown label.
 */
package api.txSplash

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class TX_Splash: Splash_API_TX(){

    private val SKIP_TEXT = "跳过 %d"

    override fun SplashTx(
    context: Context?,
    view: ViewGroup,
    skipBtn: TextView,
    adposid: String,
    listener: SplashListener?) {
        // A non-Activity context makes this cast throw, while a null context passes the cast as
        // null.
        SplashAD(context as Activity?, skipBtn, adposid, object : SplashADListener{
            override fun onADLoaded(p0: Long) {
                listener?.onLoaded()
            }
            override fun onADDismissed() {
                listener?.onDismissed()
            }

            override fun onADPresent() {
                listener?.onPresent()
            }

            override fun onADExposure() {
            }

            override fun onNoAD(error: AdError?) {
                Log.e("TX","NOAD:"+error?.errorMsg)
                listener?.onFailed(error?.errorCode.toString(),error?.errorMsg ?: null)
            }

            override fun onADClicked() {
                listener?.onClick()
            }

            override fun onADTick(millisUntilFinish: Long) {
                // Rounds the remaining milliseconds to whole seconds, so 4600 ms shows as "跳过 5".
                skipBtn.text = String.format(SKIP_TEXT, Math.round(millisUntilFinish / 1000f))
            }

        }, 5000)
            .fetchAndShowIn(view)
    }

}
