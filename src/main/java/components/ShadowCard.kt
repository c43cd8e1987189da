package components

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A card of [shape] raised by [elevation] around [content], written from its call (OnboardingContent). */
@Composable
fun ShadowCard(elevation: Dp, shape: Shape, content: @Composable () -> Unit) {
    Card(shape = shape, elevation = elevation, content = content)
}
