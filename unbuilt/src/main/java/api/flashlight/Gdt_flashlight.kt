/*
 * Requests native ads from the ad SDK for three placements: clean screen, gift and exit splash.
 * Each call builds a fresh NativeAD with its own listener. Clean and gift loads wrap every
 * returned ad in TX_NativeBean, keep the result in a field that the getters hand out later, and
 * report success or failure through API_TX.LoadCallBack. Exit-splash loads keep nothing here and
 * pass their wrapped list straight to the callback through ExitSplashAdListener. A getter read
 * before the first non-empty load returns an empty list, since both fields start as null.
 */
package api.flashlight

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
        val NativePosID_GiftID = "YOUR_GIFT_POS_ID"
        val NativePosID_ExitSplashID = "YOUR_EXIT_SPLASH_POS_ID"//退出广告
        val NativePosID_CleanID = "YOUR_CLEAN_POS_ID"     //清理界面
    }


    /**
     * Holds the clean-screen ads from the latest non-empty loadCleanApply result, and stays null
     * until such a result arrives.
     */
    var nativeGDTDataCleanApplyList: ArrayList<API_TX_NativeBean>? = null

    /**
     * Holds the gift ads gathered by loadGiftApply; the list grows across loads rather than being
     * replaced.
     */
    var nativeGDTDataRefApplyList: ArrayList<API_TX_NativeBean>? = null


    /**
     * When nothing has loaded yet, this returns a new empty list that is not stored in the field,
     * so items added to it are not kept.
     */
    override fun getnativeCleanRefapplyList(): ArrayList<API_TX_NativeBean> {
        var result = this.nativeGDTDataCleanApplyList
        if (result == null) {
            result = ArrayList()
        }
        return result
    }

    override fun getnativeGDTDataRefapplyList(): ArrayList<API_TX_NativeBean> {
        var result = this.nativeGDTDataRefApplyList
        if (result == null) {
            result = ArrayList()
        }
        return result
    }

    override fun loadCleanApply(mContext: Context, applyNativeCount: Int, mCallback: API_TX.LoadCallBack) {
        val adListener = object : NativeAD.NativeAdListener {
            override fun onADError(adRef: NativeADDataRef?, error: AdError?) {
                mCallback.onGDTLoadFailed()
            }

            override fun onADLoaded(list: MutableList<out NativeADDataRef>?) {

                // A null or empty batch leaves the stored list as it was, yet onGDTLoadSuccessed
                // is still called below, so a success call does not mean new ads arrived.
                if (list.isNullOrEmpty().not()) {

                    // Clearing makes each non-empty load replace the earlier ads: a load of 3
                    // followed by a load of 2 leaves 2 entries.
                    if (nativeGDTDataCleanApplyList == null) {
                        nativeGDTDataCleanApplyList = ArrayList()
                    } else {
                        this@Gdt_flashlight.nativeGDTDataCleanApplyList!!.clear()
                    }
                    list!!.forEach {
                        val nativeBean = TX_NativeBean(it)
                        nativeGDTDataCleanApplyList!!.add(nativeBean)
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
        val nativeAD = NativeAD(mContext, APPID, NativePosID_CleanID, adListener)
        nativeAD.loadAD(applyNativeCount)
    }


    /**
     * Nothing is stored on this path; the ads reach the caller only through onGDTLoadedList.
     */
    override fun loadExitSplash(mContext: Context, applyNativeCount: Int, callBack: API_TX.LoadCallBack) {
        val nativeAD = NativeAD(mContext, APPID, NativePosID_ExitSplashID, ExitSplashAdListener(callBack))
        nativeAD.loadAD(applyNativeCount)
    }

    override fun loadGiftApply(context: Context, applyNativeCount: Int, mCallback: API_TX.LoadCallBack) {

        val adListener = object : NativeAD.NativeAdListener {
            override fun onADError(adRef: NativeADDataRef?, error: AdError?) {
                mCallback.onGDTLoadFailed()
            }

            override fun onADLoaded(list: MutableList<out NativeADDataRef>?) {

                if (list.isNullOrEmpty().not()) {

                    // Unlike the clean list, this one is never cleared, so a load of 3 followed by
                    // a load of 2 leaves 5 entries.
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
        nativeAD.loadAD(applyNativeCount)

    }

}
