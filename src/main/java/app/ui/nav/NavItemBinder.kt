/*
 * Binds NavItem entries into button-label rows for a stable-id adapter. Each bind first works out
 * visibility from destinationId, then sets the row's background, click handlers and title, and the
 * secondary price button. While destinationId is null, every row is shown.
 */
package app.ui.nav

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.ButtonLabelBindingBase
import app.ui.fragment.BaseStableIdAdapter
import app.util.BindingAdapters
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage as NavItem

class NavItemBinder(layoutId: Int) : BaseStableIdAdapter<NavItem, ButtonLabelBindingBase>(layoutId) {

    @JvmField
    var destinationId: Int? = null

    override fun bindItem(binding: ButtonLabelBindingBase, item: NavItem) {
        val context = binding.root.context

        // Example: with destinationId 5 and 5 among the excluded ids, the row is hidden; with a
        // null destinationId it is shown.
        val visible = destinationId
            ?.let { it !in item.type.excludedDestinationIds }
            ?: true

        // A hidden row collapses to zero height, so the item stays in the list but takes no space.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (visible) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                0
            }
        }

        val background = ContextCompat.getColor(context, item.colorRes)
        binding.container.setBackgroundColor(background)

        // Listeners are cleared when absent, so a binding that was used before does not keep an
        // earlier item's handler.
        item.onClick?.let { action ->
            binding.root.setOnClickListener { action() }
        } ?: run {
            binding.root.setOnClickListener(null)
        }

        val title = item.label.resolve(context)
        binding.titleView.text = title

        val price = item.price?.resolve(context)
        binding.button.apply {
            text = price
            item.secondaryClick?.let {
                setOnClickListener { _ -> it() }
            } ?: setOnClickListener(null)
            // The button shows only when price resolves to non-empty text.
            BindingAdapters.setVisible(this, !price.isNullOrEmpty())
        }
    }

}
