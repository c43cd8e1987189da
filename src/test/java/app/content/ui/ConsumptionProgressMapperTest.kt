/*
 * Checks the caption and fill fraction that ConsumptionProgressMapper gives started audiobooks,
 * measured in seconds, and ebooks, measured in pages.
 */
package app.content.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper.Location
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The progress caption of a started title: percent read or heard, and what is left. */
@RunWith(AndroidJUnit4::class)
class ConsumptionProgressMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Each result is reduced to a pair of formatted text and fill, so one assertion checks both.
     */
    private fun caption(item: ContentItem, location: Location = Location.LIST_ITEM) =
        ConsumptionProgressMapper().map(item, location).let { it.progressTextFormatted.format(context) to it.progressFillUnitInterval }

    @Test
    fun captionsShowThePercentAndWhatIsLeft() {
        val audiobook = ContentItem(id = "a", type = ContentType.AUDIOBOOK, _duration = 7200, consumed = 1800)
        // 1800 of 7200 seconds is 0.25, and the 5400 seconds left make 1 h 30 min.
        assertEquals("25% | 1 h 30 min left" to 0.25f, caption(audiobook))
        // On the title's page the hour is spelled out; the minutes keep their short form.
        assertEquals("25% | 1 hour 30 min left" to 0.25f, caption(audiobook, Location.CONTENT_ITEM_PAGE))
        // Under an hour left only minutes show; past the end nothing is left.
        assertEquals("0% | 50 min left" to 0f, caption(audiobook.copy(_duration = 3000, consumed = null)))
        // 9000 consumed of 7200 clamps the fill at 1 and leaves 0 min.
        assertEquals("100% | 0 min left" to 1f, caption(audiobook.copy(consumed = 9000)))
        val ebook = ContentItem(id = "e", type = ContentType.EBOOK, pageCount = 200, consumed = 50)
        // 50 of 200 pages is 25%, leaving 150.
        assertEquals("25% | 150 pages left" to 0.25f, caption(ebook))
    }
}
