/*
 * Shows injury summaries on a dashboard, with every other ClaimItem shown as a tappable footer
 * row. Each InjuryItem gets view type 0 and the injury layout, and any other item gets type 1 and
 * the footer layout. The footer's text is the item's title, and a tap on it calls refresh on the
 * Refreshable given to the adapter.
 */
package cra.sysdata.com.craapp.claim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.allianz.mycare.R

class DashboardAdapter(private val listener:Refreshable) : RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder>() {

    private val items = mutableListOf<ClaimItem>()

    /**
     * items is private and starts empty; this appends without notifying, so a row appears only
     * after the caller notifies the adapter.
     */
    fun addItem(item: ClaimItem) : Boolean
    {
        return items.add(item)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        when (holder)
        {
            is DashboardInjuryViewHolder -> holder.bindInjury(items[position] as InjuryItem)
            else -> (holder as DashboardFooterViewHolder).bindFooter(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : DashboardViewHolder
    {
        return if (viewType == 0)
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_injury, parent, false)
            DashboardInjuryViewHolder(view)
        }
        else
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_footer, parent, false)
            DashboardFooterViewHolder(view, listener)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Only 0 and 1 are produced; onCreateViewHolder treats anything but 0 as a footer, and the
        // casts in onBindViewHolder rely on this mapping.
        return when (items[position])
        {
            is InjuryItem -> 0
            else -> 1
        }
    }

    open class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DashboardInjuryViewHolder(itemView: View) : DashboardViewHolder(itemView)
    {
        fun bindInjury(item: InjuryItem)
        {
            itemView.findViewById<TextView>(R.id.title).text = item.displayTitle
            itemView.findViewById<TextView>(R.id.status).text = item.status.text
            itemView.findViewById<TextView>(R.id.number).text = "n°" + item.number
            itemView.findViewById<TextView>(R.id.date).text = item.displayDate
        }
    }

    class DashboardFooterViewHolder(itemView: View, val listener: Refreshable) : DashboardViewHolder(itemView)
    {
        fun bindFooter(item: ClaimItem)
        {
            itemView.findViewById<TextView>(R.id.detailLink).text = item.title

            // The listener is reattached on each bind; a tap only asks the Refreshable to refresh
            // and passes no item to it.
            itemView.findViewById<TextView>(R.id.detailLink).setOnClickListener {
                listener.refresh()
            }
        }
    }
}
