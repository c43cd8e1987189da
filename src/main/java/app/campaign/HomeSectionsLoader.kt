/*
 * Requests the audiobooks category's content sections through fetchSections. The request uses the
 * image key closest to the view model's imageWidth and the fixed arguments 1 and 10.
 */
package app.campaign

import com.quadevo.voxa.data.models.ContentImageHeights
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.HomeCategories
import kotlinx.coroutines.CoroutineScope

class HomeSectionsLoader(private val owner: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = owner
        val request = ContentSectionsRequest(
            HomeCategories.AUDIOBOOKS.queryFilter,
            ContentImageHeights.generateMostClosestImageKey(viewModel.imageWidth),
            1,
            10
        )
        val fetchSections = viewModel.fetchSections
        fetchSections.execute(request)
    }
}
