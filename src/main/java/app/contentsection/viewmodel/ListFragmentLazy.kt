/*
 * Produces deferred values for a ListFragment. Id 0 builds the sort options adapter wired to this
 * fragment, and any other id builds Koin parameters from the fragment's activity view model.
 */
package app.contentsection.viewmodel

import app.sort.SortOptionsAdapter
import com.quadevo.voxa.core.listFragment.ListFragment

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.parametersOf

class ListFragmentLazy(@JvmField val fragment: ListFragment, @JvmField val id: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Rows from the adapter report back through ListCallbackRef with type 2 on this
                // fragment.
                val callback = ListCallbackRef(2, fragment)
                SortOptionsAdapter(callback)
            }
            else -> {
                val params = fragment.activityViewModel.params
                // The parameters are params, then a deep-link item made of the two slugs and the
                // list type path, in that order.
                parametersOf(
                    params,
                    ListDeepLinkItem(
                        fragment.activityViewModel.slug1,
                        fragment.activityViewModel.slug2,
                        fragment.activityViewModel.listTypePath
                    )
                )
            }
        }
    }
}
