package app.network

import androidx.compose.ui.text.SpanStyle

/** Text made of UI-text parts, each with an optional span style. */
data class AnnotatedStringResourceSpec(@JvmField val caption: List<Pair<SpanStyle?, PriceFormat>>)
