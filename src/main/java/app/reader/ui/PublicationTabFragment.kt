/*
 * Builds one page of the reader's tabs as a plain scrollable column of text rows. The TAB argument
 * picks the page. Contents lists the table of contents; Bookmarks rebuilds its rows each time
 * openingState emits, and starts LoadBookmarks after the observer is attached. Rows jump through
 * saveLocator on the activity-scoped ReaderViewModel.
 */
package app.reader.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.readium.r2.shared.publication.Locator
import reader.ReaderViewModel
import reader.DeleteBookmark
import reader.LoadBookmarks
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.lifecycleScope
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.EBookBookmark
import kotlinx.coroutines.launch

/**
 * One page of the reader's tabs (PublicationTabsAdapter): the publication's table of contents, each
 * chapter a row that jumps to it (ReaderViewModel.saveLocator closes the tabs, then goes to it), or
 * the book's bookmarks (LoadBookmarks, from the backend), each a row that jumps to it with a delete
 * button (DeleteBookmark). Written from its caller.
 */
class PublicationTabFragment : Fragment() {
    /**
     * Scoped to the activity, so every tab page and the reader share one ReaderViewModel and its
     * openingState.
     */
    private val viewModel: ReaderViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val publication = viewModel.readerInitData?.publication
        // TAB must hold a PublicationTab name: a missing one throws on `!!`, and an unknown one
        // throws from valueOf.
        when (PublicationTab.valueOf(requireArguments().getString(TAB)!!)) {
            PublicationTab.Contents -> publication?.tableOfContents.orEmpty().forEach { link ->
                list.addView(row(list, link.title ?: link.href) {
                    // A link without a type is given "application/xhtml+xml".
                    viewModel.saveLocator(Locator(link.href, link.type ?: "application/xhtml+xml", link.title))
                })
            }
            PublicationTab.Bookmarks -> {
                // Each emission clears the list and redraws it. Anything that is not a List gives
                // no rows, and entries that are not EBookBookmark are skipped.
                viewModel.openingState.observe(viewLifecycleOwner) { bookmarks ->
                    list.removeAllViews()
                    (bookmarks as? List<*>).orEmpty().filterIsInstance<EBookBookmark>().forEach { bookmark ->
                        val row = LinearLayout(list.context)
                        // Width 0 with weight 1 lets the bookmark text take the space left over by
                        // the delete button.
                        row.addView(row(row, bookmark.text) { viewModel.saveLocator(bookmark.locator) }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                        row.addView(row(row, getString(R.string.reader_bookmark_delete)) {
                            // Runs in the view's lifecycle scope, so it is cancelled if the view
                            // is destroyed first.
                            viewLifecycleOwner.lifecycleScope.launch { DeleteBookmark(bookmark, viewModel)() }
                        })
                        list.addView(row)
                    }
                }
                viewLifecycleOwner.lifecycleScope.launch { LoadBookmarks(viewModel)() }
            }
            // Draws nothing here; PublicationTabsAdapter gives this tab its own fragment.
            PublicationTab.Highlights -> Unit
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    private fun row(parent: ViewGroup, text: String, onClick: () -> Unit) = TextView(parent.context).apply {
        this.text = text
        // These are raw pixels, not dp.
        setPadding(48, 36, 48, 36)
        setOnClickListener { onClick() }
    }

    companion object {
        const val TAB = "tab"
    }
}
