package com.quadevo.voxa.shared.utils.bannermessages

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * MainActivity's banner list: one row per banner message, its text on its background colour; a
 * tap runs the banner's action. The row's item id is the banner type's id (stable ids), so a
 * banner can be found by its id. [state] is the destination shown now: banners whose type excludes
 * it are left out until [refresh] runs for another destination.
 */
class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    class BannerViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var items: List<BannerMessage> = emptyList()
    private var shown: List<BannerMessage> = emptyList()

    /** The navigation destination shown now (0 before the first one). */
    var state: Int = 0

    init {
        setHasStableIds(true)
    }

    /** The banners to show, in order; the list refreshes at once. */
    fun setItems(banners: List<BannerMessage>) {
        items = banners
        refresh()
    }

    /** Picks again the banners to show for [state]. */
    fun refresh() {
        shown = items.filter { state !in it.type.excludedDestinationIds }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun getItemId(position: Int): Long = shown[position].type.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val density = parent.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.WHITE)
        }
        return BannerViewHolder(textView)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = shown[position]
        val textView = holder.textView
        textView.text = banner.message.format(textView.context)
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, banner.backgroundColor))
        val action = banner.action
        textView.setOnClickListener(if (action != null) { _ -> action() } else null)
        textView.isClickable = action != null
    }
}
