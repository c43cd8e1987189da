package app.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one data-binding layout: every row inflates layoutId, and the subclass's
 * bindItem fills the row's binding with its item. submitItems replaces the whole list.
 */
abstract class BindingListAdapter(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<BindingListAdapter.BindingViewHolder>() {

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<Any?>()

    abstract fun bindItem(binding: ViewDataBinding, item: Any?)

    fun submitItems(newItems: List<Any?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder.binding, items[position])
        holder.binding.executePendingBindings()
    }
}
