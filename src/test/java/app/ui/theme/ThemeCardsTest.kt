/*
 * Places ThemeCards.ThemedCard and ThemedSurface in a plain ComponentActivity and captures the
 * MaterialTheme colors and typography each one gives its content. Those values are compared with
 * AppColors and ThemeTypography. The test then checks that the default text style's font family
 * lists exactly the expected resource ids, and that each of them is a font resource that loads.
 * The activity must be registered with Robolectric before it can be launched, because the compose
 * rule starts no activity of its own.
 */
package app.ui.theme

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import theme.AppColors

/** ThemedCard and ThemedSurface show their content in the app's theme, with the app's fonts. */
@RunWith(AndroidJUnit4::class)
class ThemeCardsTest {
    /**
     * An empty compose rule finds whatever content the activity sets, so the test launches
     * ComponentActivity itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Suppress("UNCHECKED_CAST")
    private fun javaContent(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>

    @Test
    fun themedCardAndSurfaceShowTextInTheAppTheme() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registering ComponentActivity with the shadow package manager lets ActivityScenario
        // resolve and launch it.
        shadowOf(context.packageManager).addOrUpdateActivity(
            ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = context.packageName })
        // These are assigned inside the composables, so they stay null until composition has run,
        // and the !! reads below fail if it has not.
        var cardColors: Colors? = null
        var cardTypography: Typography? = null
        var surfaceColors: Colors? = null
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            activity.setContent {
                Column {
                    ThemeCards.ThemedCard(javaContent {
                        cardColors = MaterialTheme.colors
                        cardTypography = MaterialTheme.typography
                        Text("Chapter one", style = MaterialTheme.typography.body1)
                    }, currentComposer, 0)
                    ThemeCards.ThemedSurface(javaContent {
                        surfaceColors = MaterialTheme.colors
                        Text("Chapter two", style = TextStyles.textSize14Line18)
                    }, currentComposer, 0)
                }
            }
        }
        compose.onNodeWithText("Chapter one").assertIsDisplayed()
        compose.onNodeWithText("Chapter two").assertIsDisplayed()
        // The card maps app colors onto other Material slots: its surface is the app's primary
        // color and its primary is the container color.
        assertEquals(AppColors.primaryColor, cardColors!!.surface)
        assertEquals(AppColors.containerColor, cardColors!!.primary)
        assertEquals(AppColors.contentColor, surfaceColors!!.secondaryVariant)
        // assertSame checks that the card uses the very font family object from ThemeTypography,
        // not an equal copy.
        assertSame(ThemeTypography.typography.body1.fontFamily, cardTypography!!.body1.fontFamily)

        // The typography's fonts are the pinned font resources 2131296258..2131296271, and load.
        val fonts = (ThemeTypography.defaultTextStyle.fontFamily as FontListFontFamily).fonts
        assertEquals((2131296258..2131296271).toSet(), fonts.map { (it as ResourceFont).resId }.toSet())
        for (font in fonts) {
            val resId = (font as ResourceFont).resId
            assertEquals("font", context.resources.getResourceTypeName(resId))
            // getFont must actually load each font, not just find its id, and the resource entry
            // name serves as the failure message.
            assertNotNull(context.resources.getResourceEntryName(resId), ResourcesCompat.getFont(context, resId))
        }
    }
}
