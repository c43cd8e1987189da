/*
 * Index 0 returns plural page-count text, or null when pageCount is null. Any other index calls
 * loadOnce and returns Unit. For example, pageCount 12 yields the one_page plural with quantity 12
 * and no format arguments.
 */
package contentdetail

import app.network.PluralText as PluralFormat
import com.quadevo.voxa.R

class PageCountLambda(private val viewModel: ContentDetailViewModel, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when(index) {
            0 -> {
                val trailing = viewModel.contentState.pageCount
                if (trailing != null) PluralFormat(
                    R.plurals.one_page,
                    trailing,
                    arrayOf()
                ) else null
            }
            else -> {
                viewModel.loadOnce()
                Unit
            }
        }
    }
}
