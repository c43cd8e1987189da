package app.compose.player

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Moved as written out of ContentSelectors.invoke, which the build compiles: modes 6 and 7, the
// drawer pair (contentDrawer, cacheDrawer). Mode 6 draws the content, then hands the scope to
// hb.d_2.o0, which no other file calls: hb.d_2 is R8's holder of merged library statics (every
// other member called is one), and which one o0 is can't be told, so what it draws over the
// content can't be either; mode 7 draws through mode 6. Nothing uses the two drawers. This file
// stays out (not-yet-built.txt, README).

        when (mode) {
            6 -> {
                (value as ContentDrawScope).let { scope ->
                    scope.drawContent()
                    hb.d_2.o0(scope)
                }
                Unit
            }
            7 -> {
                // Draws through the content drawer (mode 6)
                @Suppress("UNCHECKED_CAST")
                (value as CacheDrawScope).onDrawWithContent(contentDrawer as ContentDrawScope.() -> Unit)
            }
        }
