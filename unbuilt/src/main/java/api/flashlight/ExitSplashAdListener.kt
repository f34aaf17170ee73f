/*
 * Turns native ad load results for the exit-splash slot into TX_NativeBean objects and passes them
 * to API_TX.LoadCallBack as one list.
 */
package api.flashlight

import api.bean.TX_NativeBean

import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

class ExitSplashAdListener(private val callBack: API_TX.LoadCallBack) : NativeAD.NativeAdListener {
    /**
     * No-ad and error events are not forwarded, so the callback hears nothing when a load fails.
     */
    override fun onNoAD(error: AdError?) {
    }

    override fun onADError(adRef: NativeADDataRef?, error: AdError?) {
    }

    override fun onADLoaded(list: MutableList<out NativeADDataRef>) {
        val result = mutableListOf<api.bean.TX_NativeBean>()
        list.forEach {
            result.add(TX_NativeBean(it))
        }
        callBack.onGDTLoadedList(result)
    }

    override fun onADStatusChanged(nativeADDataRef: NativeADDataRef) {
    }

}
