/*
 * Adapter for the horizontal channel tab strip: it shows one label per string and keeps a parallel
 * flag list marking the single selected tab, which it draws with larger, different-coloured text.
 * A click moves the selection, rebinds all tabs and then reports the view and position to the
 * listener.
 */
package api.txInfo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.idotools.sdk.gdt.R

class TabAdapter (private val context: Context, private val mData: Array<String>, private val listener: TabOnItemClickListener) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
    /**
     * One flag per entry of mData; exactly one of them is true.
     */
    private val isClicks = ArrayList<Boolean>()

    interface TabOnItemClickListener {
        fun onItemClick(temView: View, position: Int)
    }
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.title.text = mData[position]
        holder.title.setOnClickListener{

            // Clearing every flag before setting one keeps a single selected tab.
            for (i in isClicks.indices) {
                isClicks[i] = false
            }
            isClicks[holder.layoutPosition] = true
            // A full rebind restyles both the previously selected tab and the new one.
            notifyDataSetChanged()
            // The listener gets the position captured at bind time, while the selection flag uses
            // layoutPosition.
            listener.onItemClick(it,position)
        }
        holder.itemView.tag = holder.title
        // Example: the selected tab is drawn at 18sp and the others at 15sp.
        if (isClicks[position]) {
            holder.title.setTextColor(Color.parseColor("#876742"))
            holder.title.textSize = 18f
        } else {
            holder.title.setTextColor(Color.parseColor("#9B7242"))
            holder.title.textSize = 15f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.tab_item, parent, false)
        return TabViewHolder(itemLayoutView)
    }

    // The first tab starts selected
    init {
        isClicks.clear()
        for (i in mData.indices) {
            isClicks.add(false)
        }
        // An empty mData makes this index throw, so at least one tab is required.
        isClicks[0] = true
    }



    inner class TabViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var title: TextView

        init {
            title = itemLayoutView.findViewById(R.id.tab_title)
        }
    }

}
