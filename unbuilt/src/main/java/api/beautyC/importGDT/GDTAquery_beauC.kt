/*
 * Routes image loading and click binding through one AQuery held in the companion object and
 * shared by all instances, so init must run before loadImage and clicked.
 */
package api.beautyC.importGDT

import android.content.Context
import android.view.View

import api.beautyC.importTX.TXAQueryAPI_beauC

import com.androidquery.AQuery

class GDTAquery_beauC : TXAQueryAPI_beauC() {
    companion object {
        private var mAQuery: AQuery? = null
    }

    override fun init(ct: Context) {
        mAQuery = AQuery(ct)
    }

    override fun loadImage(v: View, url: String, memcache: Boolean, filecache: Boolean) {
        // Throws if init was never called, or if clearAQuery has run since then.
        mAQuery!!.id(v).image(url, memcache, filecache)
    }

    override fun clicked(v: View, listener: View.OnClickListener) {
        mAQuery!!.id(v).clicked(listener)
    }

    override fun clearAQuery() {
        if (mAQuery != null) {
            mAQuery!!.clear()
            mAQuery = null
        }
    }
}
