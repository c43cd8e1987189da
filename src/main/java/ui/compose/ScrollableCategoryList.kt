package ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.Category

/**
 * The categories screen's list (CategoriesContent): one row per category with its name; a tap hands
 * the category to onCategoryClick. Nothing is drawn while the categories are null (not loaded yet).
 */
@Composable
fun ScrollableList(items: List<Category>?, onCategoryClick: (Category) -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        items.orEmpty().forEach { category ->
            Text(
                text = category.name,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.fillMaxWidth().clickable { onCategoryClick(category) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            )
            Divider()
        }
    }
}
