package ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.data.models.OnboardingInterest

/**
 * The onboarding interests, one row each, showing whether it is picked; a tap hands the interest
 * to onClick. Nothing is drawn while the interests are null (not loaded yet).
 */
@Composable
fun ScrollableList(items: List<OnboardingInterest>?, onClick: (OnboardingInterest) -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        items.orEmpty().forEach { interest ->
            // Reading the state here recomposes the row when the interest is toggled.
            val selected = interest.selected?.value == true
            val colors = MaterialTheme.colors
            Surface(
                modifier = Modifier.padding(vertical = 4.dp).fillMaxWidth().clickable { onClick(interest) },
                shape = RoundedCornerShape(8.dp),
                color = if (selected) colors.primary else colors.surface,
            ) {
                Text(
                    text = interest.displayName,
                    modifier = Modifier.padding(12.dp),
                    color = if (selected) colors.onPrimary else colors.onSurface,
                )
            }
        }
    }
}
