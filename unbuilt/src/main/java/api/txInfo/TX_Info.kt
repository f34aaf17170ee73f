/*
 * Builds a view with a horizontal tab strip of channels and a paged, pull-to-refresh list of
 * content ad items loaded through ContentAD. loadInfo resets the shared state, then calls
 * initView, which inflates the layout and wires the listeners, and then setTx, which creates the
 * list adapter and the ContentAD and requests the first page. Tab clicks, pull-to-refresh and
 * scroll load-more all call loadAD with the page number index and the channel id mIds[p]. The
 * ContentAD listener then replaces or appends contentDataList, depending on whether the refresh
 * spinner is showing, and advances index.
 */
package api.txInfo

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.idotools.sdk.gdt.R
import com.qq.e.ads.contentad.ContentAD
import com.qq.e.ads.contentad.ContentAdData

class TX_Info: InfoListAPI_TX() {

    private var view: View? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var myAdapter: LoadMoreAdapter? = null
    private var tabAdapter: TabAdapter? = null
    private var contentDataList = ArrayList<ContentAdData>()
    private var content: ContentAD? = null
    private var tabRecyclerView: RecyclerView? = null
    /**
     * Page number passed to loadAD; set to 0 on a tab switch or refresh and incremented after each
     * non-empty page.
     */
    private var index: Int = 0
    /**
     * Channel id seen in the last onContentADLoaded callback; it starts at 0, which matches no
     * entry in mIds, so a no-content result before any load takes the clearing branch.
     */
    private var lastId: Int = 0
    /**
     * Position of the selected tab, used as an index into both mItems and mIds.
     */
    private var p: Int = 0
    /**
     * Tab labels; position i pairs with mIds[i], so both arrays must keep the same length and
     * order (25 entries each).
     */
    private val mItems = arrayOf("推荐","时事","军事","财经","汽车","体育","娱乐","房产","科技","教育","时尚","人文","摄影","旅游","健康",
            "星座","美食","家居","育儿","科普","动漫","图片","生活","社会","国际")
    private val mIds = arrayOf(98, 100, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 115, 116, 117, 118, 119, 122, 123, 128, 136, 143, 1002, 10001)

    /**
     * Must run before setTx, which sets the list adapter on recyclerView and toggles
     * refreshLayout.
     */
    private fun initView(mContext: Context){
        view = LayoutInflater.from(mContext).inflate(R.layout.info_content,null, false)
        tabRecyclerView = view!!.findViewById(R.id.tab_recycler_view)
        recyclerView = view!!.findViewById(R.id.recycler_view)
        refreshLayout = view!!.findViewById(R.id.refreshLayout)
        refreshLayout!!.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tabRecyclerView!!.layoutManager = linearLayoutManager
        tabAdapter = TabAdapter(mContext, mItems, object : TabAdapter.TabOnItemClickListener{
            override fun onItemClick(temView: View, position: Int){
                // Turning the spinner on before the request makes onContentADLoaded replace the
                // list instead of appending the new channel's items to the old ones.
                refreshLayout!!.isRefreshing = true
                index = 0
                p = position
                Log.e("info",mIds[position].toString())
                content!!.loadAD(index, mIds[position], true)
            }
        })
        tabRecyclerView!!.adapter = tabAdapter
        recyclerView!!.layoutManager = LinearLayoutManager(mContext)
        recyclerView!!.addOnScrollListener(object : RecyclerOnScrollListener() {
            override fun onLoadMore() {
                // The footer stays in LOADING until a callback sets it to LOADING_COMPLETE or
                // LOADING_END.
                myAdapter!!.setLoadState(myAdapter!!.LOADING)
                if (content != null) {
                    // Load-more reuses index and p, so it keeps loading the currently selected
                    // channel.
                    content!!.loadAD(index, mIds[p], true)
                }
            }
        })
        refreshLayout!!.setOnRefreshListener{
            if (content != null) {
                // A refresh starts the selected channel again from page 0, like a tab switch.
                index = 0
                content!!.loadAD(index, mIds[p], true)
            }
        }
    }

    private fun setTx(mContext: Context, infoId: String?,callBack: LoadInfoCallBack?) {

        // The adapter reads contentDataList directly, so the listener below only mutates that list
        // and notifies; item clicks reach callBack with their position and are dropped if callBack
        // is null.
        myAdapter = LoadMoreAdapter(mContext, contentDataList, { position -> callBack?.onItemClick(position) })
        recyclerView!!.adapter = myAdapter

        content = ContentAD(mContext, infoId, object : ContentAD.ContentADListener{
            override fun onADVideoLoaded(adData: ContentAdData?) {
                Log.e("info", "onADVideoLoaded")
            }

            override fun onContentADError(adData: ContentAdData?, errorCode: Int) {
                Log.e("info", "onContentADError")
                refreshLayout!!.isRefreshing = false
                myAdapter!!.setLoadState(myAdapter!!.LOADING_COMPLETE)
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show()
                if (callBack != null) {
                    callBack.onContentError(errorCode)
                }
            }

            override fun onContentADLoaded(adDataList: List<ContentAdData>?) {
                Log.e("info", "onContentADLoaded")
                // This is recorded even when the list is empty, so onNoContentAD can tell whether
                // the selected channel has answered yet.
                lastId = mIds[p]
                myAdapter!!.setLoadState(myAdapter!!.LOADING_COMPLETE)
                if (adDataList!!.isNotEmpty()) {
                    // A pull-to-refresh or tab switch replaces the list; otherwise the page is appended
                    if (refreshLayout!!.isRefreshing) {
                        contentDataList.clear()
                        contentDataList.addAll(adDataList)
                        // Setting the adapter again rebinds every row after the list was replaced.
                        recyclerView!!.adapter = myAdapter
                        refreshLayout!!.isRefreshing = false
                        index = 0
                    } else {
                        contentDataList.addAll(adDataList)
                        myAdapter!!.notifyDataSetChanged()
                    }
                    // Example: the first page appends and moves index from 0 to 1, so the next
                    // load-more asks for page 1; after a refresh, index is set to 0 and then
                    // becomes 1 here as well.
                    index += 1
                    if (callBack != null) {
                        callBack.onContentLoaded()
                    }
                } else {
                    // An empty page stops the refresh spinner and is reported as error -1 without
                    // changing the item list.
                    refreshLayout!!.isRefreshing = false
                    if (callBack != null) {
                        callBack.onContentError(-1)
                    }
                }
            }

            override fun onContentADStatusChanged(adData: ContentAdData?) {
                Log.e("info", "onContentADStatusChanged")
            }

            override fun onNoContentAD(errorCode: Int) {
                Log.e("info", "onContentADError:$errorCode")
                // This ends any pending refresh, whichever branch follows.
                refreshLayout!!.isRefreshing = false
                // Nothing loaded yet for the selected channel: drop the previous channel's items
                if (lastId != mIds[p]) {
                    contentDataList.clear()
                    myAdapter!!.notifyDataSetChanged()
                    Toast.makeText(mContext, "没有更多咯", Toast.LENGTH_SHORT).show()
                } else if (contentDataList.size > 0) {
                    // The selected channel already has items, so the footer is switched to its end
                    // state and the list is kept.
                    myAdapter!!.setLoadState(myAdapter!!.LOADING_END)
                }
                if (callBack != null) {
                    callBack.onNoContent(errorCode)
                }
            }
        })
        // 98 equals mIds[0], matching p = 0 from loadInfo; the spinner is off, so this first page
        // is appended into the emptied list.
        content?.loadAD(index, 98, true)
    }

    /**
     * Context must be non-null because of the !! on it; the returned view is the one inflated by
     * initView.
     */
    override fun loadInfo(context: Context?, s: String?, callBack: LoadInfoCallBack?): View?{
        // Clearing state here lets a repeated loadInfo call start a fresh list from page 0 of the first tab.
        contentDataList.clear()
        index = 0
        p = 0
        initView(context!!)
        setTx(context, s, callBack)
        return view
    }
}
