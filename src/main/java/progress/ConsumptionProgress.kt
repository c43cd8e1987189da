package progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.content.ui.ConsumptionProgressModel
import com.quadevo.voxa.compose.molecules.ConsumptionProgressType
import theme.AppColors

/**
 * A started item's progress (ContentItemFooter's progress badge), written from its call: the
 * filled share of a bar, then the progress text, spaced and styled by type.
 */
@Composable
fun ConsumptionProgress(model: ConsumptionProgressModel, type: ConsumptionProgressType, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(type.spacing)) {
        LinearProgressIndicator(
            progress = model.progressFillUnitInterval,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.downloadHighlighted
        )
        Text(text = model.progressTextFormatted?.asString(LocalContext.current).orEmpty(), color = Color.White, style = type.textStyle)
    }
}
