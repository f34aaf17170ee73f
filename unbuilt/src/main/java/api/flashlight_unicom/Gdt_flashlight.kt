/*
 * Loads native ads from the ad SDK for a gift slot and an exit-splash slot, building a new
 * NativeAD for each call. Gift results are wrapped in TX_NativeBean and collected in a field that
 * the getter hands out later, with success or failure reported through API_TX.LoadGDTCallBack.
 * Exit-splash results are not stored here; ExitSplashGdtAdListener passes them straight to the
 * callback.
 */
package api.flashlight_unicom

import android.content.Context

import api.bean.API_TX_NativeBean
import api.bean.TX_NativeBean

import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

import java.util.ArrayList

class Gdt_flashlight : API_TX() {

    companion object {

        val APPID = "YOUR_GDT_APP_ID"
        val NativePosID_GiftID = "YOUR_NATIVE_POS_ID"
        val NativePosID_ExitSplashID = "YOUR_NATIVE_POS_ID"//退出广告

    }


    /**
     * Collects gift ads across every non-empty load and stays null until the first one arrives.
     */
    var nativeGDTDataRefApplyList: ArrayList<API_TX_NativeBean>? = null


    /**
     * Before any ads arrive, this returns a fresh empty list that is not saved, so changes made to
     * it are lost.
     */
    override fun getnativeGDTDataRefapplyList(): ArrayList<API_TX_NativeBean> {
        var result = this.nativeGDTDataRefApplyList
        if (result == null) {
            result = ArrayList()
        }
        return result
    }

    override fun loadExitSplashGDT(mContext: Context,applyNativeGDTCount: Int, callBack: API_TX.LoadGDTCallBack) {
        val nativeAD = NativeAD(mContext, APPID, NativePosID_ExitSplashID, ExitSplashGdtAdListener(callBack))
        nativeAD.loadAD(applyNativeGDTCount)
    }

    override fun loadGiftApplyGDT(context: Context, applyNativeGDTCount: Int, mCallback: API_TX.LoadGDTCallBack) {

        val adListener = object : NativeAD.NativeAdListener {
            override fun onADError(adRef: NativeADDataRef?, error: AdError?) {
                mCallback.onGDTLoadFailed()
            }

            override fun onADLoaded(list: MutableList<out NativeADDataRef>?) {

                // A null or empty batch still leads to onGDTLoadSuccessed, with the stored list
                // left as it was.
                if (list.isNullOrEmpty().not()) {

                    // The list is never cleared, so a load of 4 followed by a load of 1 leaves 5
                    // entries.
                    if (nativeGDTDataRefApplyList == null) {
                        nativeGDTDataRefApplyList = ArrayList()
                    }
                    list!!.forEach {
                        val nativeBean = TX_NativeBean(it)
                        nativeGDTDataRefApplyList!!.add(nativeBean)
                    }
                }
                mCallback.onGDTLoadSuccessed()

            }

            override fun onNoAD(error: AdError?) {
                mCallback.onGDTLoadFailed()
            }

            override fun onADStatusChanged(nativeADDataRef: NativeADDataRef) {

            }
        }
        val nativeAD = NativeAD(context, APPID, NativePosID_GiftID, adListener)
        nativeAD.loadAD(applyNativeGDTCount)

    }

}
