/*
 * Requests native ads through the SDK's NativeAD and forwards each listener event to the caller's
 * NativeGDTCallBack. Loaded ads are wrapped in SDKBean_NativeData and appended to a list in the
 * companion object, which all instances share. This class only appends to that list, so repeated
 * loads accumulate. getnativeGDTDataRefapplyList reads the list, and returns a fresh empty list
 * until the first ads arrive.
 */
package api.beautyC.importGDT

import android.content.Context

import api.beautyC.importGDT.bean.SDKBean_NativeData
import api.beautyC.importTX.TXapplyAPI_beauC
import api.beautyC.importTX.bean.SDKBeanAPI_NativeData

import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

import java.util.ArrayList

class GDTapply_beauC : TXapplyAPI_beauC() {
    companion object{
        var nativeGDTDataRefApplyList: ArrayList<SDKBeanAPI_NativeData>? = null
    }

    /**
     * The fallback list is not stored, so anything added to it is lost while the shared list is
     * still null.
     */
    override fun getnativeGDTDataRefapplyList() : ArrayList<SDKBeanAPI_NativeData>{
        return nativeGDTDataRefApplyList ?: ArrayList()
    }

    override fun loadApplyGDT(
        mContext: Context,
        applyAPPID: String,
        applyNativePosID: String,
        applyNativeGDTCount: Int,
        mCallback: NativeGDTCallBack
    ) {
        NativeAD(
            mContext,
            applyAPPID,
            applyNativePosID,
            object : NativeAD.NativeAdListener {
                override fun onADError(p0: NativeADDataRef?, p1: AdError?) {
                    mCallback.onGDTError()
                }

                override fun onNoAD(p0: AdError?) {
                    mCallback.onNoGDT()
                }

                override fun onADStatusChanged(p0: NativeADDataRef) {
                    mCallback.onGDTStatusChanged(p0)
                }

                override fun onADLoaded(p0: List<NativeADDataRef>?) {
                    // A null or empty result skips the list but still reaches onGDTLoaded
                    // unchanged.
                    if (p0 != null && p0.isNotEmpty()) {
                        if (nativeGDTDataRefApplyList == null){
                            nativeGDTDataRefApplyList = ArrayList()
                        }
                        p0.forEach {
                            SDKBean_NativeData(it).let {sdkBean->
                                nativeGDTDataRefApplyList!!.add(sdkBean)
                            }
                        }
                    }
                    mCallback.onGDTLoaded(p0)
                }
            // a non-positive count falls back to 3 ads
            }).loadAD(if (applyNativeGDTCount<=0) 3 else applyNativeGDTCount)
    }
}
