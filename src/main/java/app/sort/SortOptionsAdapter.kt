/*
 * The adapter builds each row as a plain TextView in code. setItems swaps the whole list and
 * redraws every row. Each bound row gets a ClickDispatcher made from this adapter and the row's
 * item.
 */
package app.sort

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickDispatcher
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.data.models.SortOptionItem

/**
 * Rows of a sort menu: one per option, the checked one in bold. A tap hands the row's option to
 * [onSortOptionClick]; the screen then checks it and reloads its list.
 */
class SortOptionsAdapter(
    private val onSortOptionClick: (SortOption) -> Any? = {},
) : RecyclerView.Adapter<SortOptionsAdapter.Row>() {

    private var items: List<SortOptionItem> = emptyList()

    class Row(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setItems(items: List<SortOptionItem>) {
        this.items = items
        // Redraws every row with no per-row diff; without it, the list would keep showing the old
        // rows.
        notifyDataSetChanged()
    }

    // A null list empties the menu.
    fun submitList(items: List<SortOptionItem>?) = setItems(items.orEmpty())

    fun onSortOptionClick(sortOption: SortOption) {
        onSortOptionClick.invoke(sortOption)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val view = TextView(parent.context)
        // Converts 12dp to pixels for the screen density; at a density of 2.0 this gives 24px, and
        // the sides get twice that.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        view.setPadding(padding * 2, padding, padding * 2, padding)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Row(view)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.title.text = item.sortOption.title.format(holder.title.context)
        // Also sets the view's selected state, so state-based drawables can follow the checked
        // row.
        holder.title.isSelected = item.checked
        // Sets normal as well as bold, because a recycled view keeps the last typeface it was
        // given.
        holder.title.setTypeface(null, if (item.checked) Typeface.BOLD else Typeface.NORMAL)
        // A new listener is set on every bind, so a recycled row reports the item it now shows.
        holder.title.setOnClickListener(ClickDispatcher(this, 2, item))
    }
}
