package app.data.content

import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import com.quadevo.voxa.data.models.WelrezoScenarioRequest

/** The catalogue on the backend: items, sections and recommendations. */
interface ContentRepository {
    suspend fun fetchItem(type: ContentAPI.ContentItemType, id: EntityId): Any

    suspend fun fetchSectionItems(request: ContentSectionItemsRequest): Any

    suspend fun fetchSections(request: ContentSectionsRequest): Any

    suspend fun fetchWelrezoScenario(request: WelrezoScenarioRequest): ContentItemList

    suspend fun fetchSimilarTitles(request: SimilarTitlesRequest): ContentItemList
}
