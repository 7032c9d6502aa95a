/*
 * Shows claim rows in a RecyclerView and picks one of three row layouts from the runtime class of
 * each ClaimItem: InjuryItem rows, DraftItem rows, and placeholder rows that show only a title.
 * getItemViewType maps each item's class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the item back to the class that holder expects. Taps on draft
 * and injury rows go to ResultListener2 with the item's dettaglio. The list can be sorted newest
 * first, and a single draft can be removed or replaced in place with targeted change
 * notifications.
 */
package cra.sysdata.com.craapp.claim

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennevia.cra.widget.utils.ViewAnimUtils
import cra.sysdata.com.craapp.MainApplication
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.IncidentKey
import it.allianz.mycare.R

class ClaimsAdapter(list: MutableList<ClaimItem>, private val listener:ResultListener2) : RecyclerView.Adapter<ClaimsAdapter.BaseViewHolder>() {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * that matches neither injury nor draft gets the placeholder layout.
     */
    private val emptyViewType = 0
    private val injuryViewType = 1
    private val draftViewType = 2

    /**
     * items is the caller's list itself, not a copy, so changes made here and by the caller are
     * shared. The add methods below only append and send no notification, so new rows appear after
     * sortItems or a notify from the caller.
     */
    private val items = list

    fun addItem(item:ClaimItem) : Boolean
    {
        return items.add(item)
    }

    fun addDraft(item: DraftItem) : Boolean
    {
        return items.add(item)
    }

    fun addInjury(item: InjuryItem) : Boolean
    {
        return items.add(item)
    }

    // Removes every item whose base title is not blank
    fun removeBlankItems()
    {
        val removeList = mutableListOf<ClaimItem>()
        for (item in items)
        {
            if (!item.title.isBlank())
                removeList.add(item)
        }

        // Removal runs in a second pass because removing from items while iterating over it would
        // throw ConcurrentModificationException; no adapter notification is sent.
        for (item in removeList)
            items.remove(item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // Each holder was created for this position's view type, so each cast matches the item's
        // class; the placeholder branch takes a plain ClaimItem and reads only its title.
        when (holder)
        {
            is ClaimViewHolder -> holder.bindInjury(items[position] as InjuryItem)
            is DraftViewHolder -> holder.bindDraft(items[position] as DraftItem)
            else -> (holder as EmptyViewHolder).bindEmpty(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int) = when (items[position])
    {
        is DraftItem -> draftViewType
        is InjuryItem -> injuryViewType
        else -> emptyViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == injuryViewType) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.recap_sinistri_list_item, parent, false)
            ClaimViewHolder(itemView, listener)
        }
        else if (viewType == draftViewType)
        {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.recap_sinistri_list_draft_item, parent, false)
            DraftViewHolder(itemView, listener)
        }
        else
        {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.recap_sinistri_list_none, parent, false)
            EmptyViewHolder(itemView)
        }
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)
    {
        fun bindEmpty(item: ClaimItem)
        {
            itemView.findViewById<TextView>(R.id.blankText).text = item.title
        }
    }

    class DraftViewHolder(itemView: View, val listener: ResultListener2) : BaseViewHolder(itemView)
    {
        fun bindDraft(item : DraftItem)
        {
            itemView.findViewById<TextView>(R.id.title).text = item.displayTitle
            itemView.findViewById<TextView>(R.id.lastUpdate).text = "Ultima modifica il " + item.displayDate

            // The status icon slides the edit panel up and the close button hides it; listeners
            // are set again on every bind so a recycled row acts on its current item.
            itemView.findViewById<ImageView>(R.id.statusIcon).setOnClickListener {
                ViewAnimUtils.editSlideUp(itemView.findViewById(R.id.editView))
            }

            itemView.findViewById<ImageView>(R.id.closedButton).setOnClickListener {
                ViewAnimUtils.slideDownAndHide(itemView.findViewById(R.id.editView))
            }

            // Edit and delete both pass item.dettaglio to the listener, edit through onSuccess and
            // delete through onError, so the receiver tells them apart by which callback fires.
            itemView.findViewById<ImageView>(R.id.editButton).setOnClickListener(DraftEditClickListener(item, this))
            itemView.findViewById<ImageView>(R.id.deleteButton).setOnClickListener(DraftDeleteClickListener(item, this))
        }

        class DraftEditClickListener(private val item: DraftItem, private val holder: DraftViewHolder) : View.OnClickListener
        {
            override fun onClick(v: View?) {
                holder.listener.onSuccess(item.dettaglio)
            }
        }

        class DraftDeleteClickListener(private val item: DraftItem, private val holder: DraftViewHolder) : View.OnClickListener
        {
            override fun onClick(v: View?) {
                holder.listener.onError(item.dettaglio)
            }
        }
    }

    class ClaimViewHolder(itemView: View, val listener: ResultListener2) : BaseViewHolder(itemView)
    {
        fun bindInjury(item: InjuryItem)
        {
            itemView.findViewById<TextView>(R.id.sinistroTitle).text = item.displayTitle
            itemView.findViewById<TextView>(R.id.statusText).text = item.status.text
            itemView.findViewById<TextView>(R.id.trackingNumber).text = "n°" + item.number
            itemView.findViewById<TextView>(R.id.trackingData).text = item.displayDate

            // CLOSED gets the x icon and every other status gets the check icon; the !! makes a
            // missing drawable throw here.
            val statusDrawable: Drawable = if (item.status == InjuryStatus.CLOSED)
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_event_x)!!
            else
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_event_check)!!

            itemView.findViewById<ImageView>(R.id.statusIcon).setImageDrawable(statusDrawable)
            itemView.findViewById<TextView>(R.id.detailLink).setOnClickListener(ClaimDetailClickListener(item, this))
        }

        class ClaimDetailClickListener(val item: InjuryItem, private val holder: ClaimViewHolder) : View.OnClickListener
        {
            override fun onClick(v: View?) {
                holder.listener.onSuccess(item.dettaglio)
            }
        }
    }

    class ItemDateComparator : Comparator<ClaimItem> {
        override fun compare(o1: ClaimItem, o2: ClaimItem): Int {
            // The arguments are swapped so later dates sort first, and compareValues ranks null
            // below any value, so items with a null date end up last. Example: dates 3, null, 5
            // sort to 5, 3, null.
            return compareValues(o2.date, o1.date)
        }
    }

    fun sortItems()
    {
        // Lists of zero or one item skip the sort but still get a full notifyDataSetChanged, which
        // also shows any items added since the last refresh.
        if (items.size > 1)
            items.sortWith(ItemDateComparator())

        notifyDataSetChanged()
    }

    fun removeDraftById(id: Long) : DraftItem? {
        val allDrafts = items.filterIsInstance<DraftItem>()
        // Every stored draft's dettaglio must be an IncidentKey, or this cast throws. Returns
        // null and changes nothing when no id matches.
        val draft = allDrafts.firstOrNull { (it.dettaglio as IncidentKey).id == id }
        if (draft != null) {
            val index = items.indexOf(draft)
            items.removeAt(index)
            // If the removed draft was the only row, a placeholder with the no-drafts string is
            // appended so the list never ends up empty. Here index was 0, so that row is reported
            // as changed rather than removed, and the count stays at 1.
            if (items.size == 0) {
                val title = MainApplication.getInstance().getString(R.string.stato_sinistri_nessuna_bozza)
                addItem(ClaimItem(title))
                notifyItemChanged(index)
            } else {
                notifyItemRemoved(index)
            }
        }
        return draft
    }

    fun replaceDraft(newDraft: DraftItem): DraftItem? {
        val allDrafts = items.filterIsInstance<DraftItem>()
        // Both the stored drafts and newDraft need an IncidentKey dettaglio. The new draft
        // takes the old one's position, and null means nothing was replaced.
        val oldDraft = allDrafts.firstOrNull { (it.dettaglio as IncidentKey).id == (newDraft.dettaglio as IncidentKey).id }
        if (oldDraft != null) {
            val index = items.indexOf(oldDraft)
            // The new draft keeps the old row's position even if its date differs, because no
            // re-sort follows.
            items[index] = newDraft
            notifyItemChanged(index)
        }
        return oldDraft
    }
}
