/*
 * Wraps each natively loaded exit-splash ad in TX_NativeBean and hands the whole batch to
 * API_TX.LoadGDTCallBack through onGDTLoadedList.
 */
package api.flashlight_unicom

import api.bean.TX_NativeBean

import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

class ExitSplashGdtAdListener(private val callBack: API_TX.LoadGDTCallBack) : NativeAD.NativeAdListener {
    /**
     * No-ad and error events are dropped, so the callback is never told of a failed load.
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
