package app.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import app.download.indicator.LabelWithLinksModel
import app.download.indicator.LinkModel

/**
 * A label and its links in one line ("Authors: first, second"), written from its call
 * (app.download.indicator.ComposeCallLambda): a click on a link gives [onClick] that link's text.
 */
@Composable
fun contentCardLayout(model: LabelWithLinksModel, modifier: Modifier, alignment: Alignment.Horizontal, onClick: (String) -> Unit) {
    val context = LocalContext.current
    val text = buildAnnotatedString {
        append(model.label.format(context) + ": ")
        model.links?.forEachIndexed { index, link ->
            val linkText = (link as LinkModel).text.format(context)
            if (index > 0) append(", ")
            pushStringAnnotation("link", linkText)
            append(linkText)
            pop()
        }
    }
    Column(modifier, horizontalAlignment = alignment) {
        ClickableText(text) { offset -> text.getStringAnnotations("link", offset, offset).firstOrNull()?.let { onClick(it.item) } }
    }
}
