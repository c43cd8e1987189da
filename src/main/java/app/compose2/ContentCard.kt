package app.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.ContentItem

/** A title's card: its title and authors (BookmarksContentFunction). Written from its caller. */
@Composable
fun ContentCard(contentItem: ContentItem?) {
    Column(Modifier.padding(16.dp)) {
        Text(contentItem?.title.orEmpty())
        Text(contentItem?.authorsString().orEmpty())
    }
}
