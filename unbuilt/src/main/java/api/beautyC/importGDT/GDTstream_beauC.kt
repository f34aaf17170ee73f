/*
 * Loads native ads for a stream placement through the SDK's NativeAD. Each listener event is
 * logged under the iSDK tag when a.a is set, then passed on to the caller's NativeGDTCallBack.
 * Loaded ads are wrapped in SDKBean_NativeData and appended to a list in the companion object,
 * which all instances share. This class only appends to that list, so successive loads accumulate,
 * and getnativeADDataRefStreamList exposes it.
 */
package api.beautyC.importGDT

import android.content.Context
import android.util.Log

import api.beautyC.importGDT.bean.SDKBean_NativeData
import api.beautyC.importTX.TXstreamAPI_beauC
import api.beautyC.importTX.bean.SDKBeanAPI_NativeData

import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

import common.a

import java.util.ArrayList

class GDTstream_beauC : TXstreamAPI_beauC() {
    companion object {
        var nativeDataRefStreamList: ArrayList<SDKBeanAPI_NativeData>? = null
    }

    /**
     * Before the first non-empty load this returns a new empty list that is not stored, so
     * anything added to it is discarded.
     */
    override fun getnativeADDataRefStreamList(): ArrayList<SDKBeanAPI_NativeData> {
        return nativeDataRefStreamList ?: ArrayList()
    }

    override fun loadStreamGDT(
        mContext: Context,
        streamAPPID: String,
        streamNativePosID: String,
        streamNativeGDTCount: Int,
        mCallback: NativeGDTCallBack
    ) {
        if (a.a) Log.i("iSDK","iSDK_Constance.hasSDK_GDT${a.c}")
        // getInstance() is force-unwrapped, so when logging is on, a null instance throws before
        // any ad request is made.
        if (a.a) Log.i("iSDK","GDTstreamAPI_beauC.getInstance():${getInstance()!!}")
        NativeAD(
            mContext,
            streamAPPID,
            streamNativePosID,
            object : NativeAD.NativeAdListener {
                override fun onADError(p0: NativeADDataRef?, p1: AdError?) {
                    if (a.a) Log.i("iSDK","onGDTError")
                    mCallback.onGDTError()
                }

                override fun onNoAD(p0: AdError?) {
                    if (a.a) Log.i("iSDK","onNoGDT")
                    mCallback.onNoGDT()
                }

                override fun onADStatusChanged(p0: NativeADDataRef) {
                    if (a.a) Log.i("iSDK","onGDTStatusChanged")
                    mCallback.onGDTStatusChanged(p0)
                }

                override fun onADLoaded(p0: List<NativeADDataRef>?) {
                    if (a.a) Log.i("iSDK","onGDTLoaded")
                    // A null or empty result leaves the list untouched but is still forwarded to
                    // onGDTLoaded.
                    if (p0 != null && p0.isNotEmpty()) {
                        if (nativeDataRefStreamList == null) {
                            nativeDataRefStreamList = ArrayList()
                        }
                        p0.forEach {
                            SDKBean_NativeData(it).let { sdkBean ->
                                nativeDataRefStreamList!!.add(sdkBean)
                            }
                        }
                    }
                    mCallback.onGDTLoaded(p0)
                }
            // a non-positive count falls back to 3 ads
            }).loadAD(if (streamNativeGDTCount <= 0) 3 else streamNativeGDTCount)
    }
}
