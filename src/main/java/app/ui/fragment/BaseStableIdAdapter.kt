package app.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ids.StableIdentified

/**
 * A list adapter over one data-binding layout whose rows keep their ids while their contents
 * change (each item's [StableIdentified.stableId]): the subclass's bindItem fills a row's binding,
 * submitItems replaces the list. Written from its callers (ChapterListItemBinder, NavItemBinder).
 */
abstract class BaseStableIdAdapter<T, B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<BindingListAdapter.BindingViewHolder>() {

    val items = ArrayList<T>()

    init {
        setHasStableIds(true)
    }

    abstract fun bindItem(binding: B, item: T)

    @Suppress("UNCHECKED_CAST")
    fun submitItems(newItems: List<*>) {
        items.clear()
        items.addAll(newItems as List<T>)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long =
        (items[position] as? StableIdentified)?.stableId ?: RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingListAdapter.BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        )

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder, position: Int) {
        bindItem(holder.binding as B, items[position])
        holder.binding.executePendingBindings()
    }
}
