package app.work

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.player.LibraryState
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType

/**
 * A category page: its sections one under another, each with a title (tap: the whole section)
 * and a row of its categories or items. Advertisement items open through [itemClick], the items
 * of the other sections through [contentClick]. Reaching the end loads the next page while
 * [hasNextPage] says there is one. The cards show titles only, so [isSubscriber] changes nothing
 * here yet.
 */
@Composable
fun CategoryScreen(
    state: LibraryState,
    isSubscriber: Boolean,
    itemClick: (ContentItem) -> Unit,
    categoryClick: (Category) -> Unit,
    sectionClick: (ContentSection) -> Unit,
    contentClick: (ContentItem) -> Unit,
    loadItems: () -> Unit,
    hasNextPage: () -> Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    val sections = (state.itemsState.value as List<ContentSection>?).orEmpty()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        items(sections) { section ->
            Text(
                text = section.title ?: section.name ?: "",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { sectionClick(section) }.padding(horizontal = 16.dp),
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(top = 8.dp),
            ) {
                if (section.contentType == ContentSectionType.CATEGORY) {
                    items(section.categories) { category ->
                        Card(modifier = Modifier.clickable { categoryClick(category) }) {
                            Text(category.name, modifier = Modifier.padding(12.dp))
                        }
                    }
                } else {
                    items(section.contentItemList.items) { item ->
                        val onClick = if (section.contentType == ContentSectionType.ADVERTISEMENT) itemClick else contentClick
                        Card(modifier = Modifier.width(120.dp).clickable { onClick(item) }) {
                            Text(item.title, modifier = Modifier.padding(8.dp))
                        }
                    }
                }
            }
        }
        item {
            if (sections.isNotEmpty() && hasNextPage()) {
                LaunchedEffect(sections.size) { loadItems() }
            }
        }
    }
}
