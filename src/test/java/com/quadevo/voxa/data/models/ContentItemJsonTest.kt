/*
 * Checks how Gson turns API JSON into ContentItem and the related enums, and what the model's
 * derived rules return for the result. Each test builds its input in one of two ways: from a JSON
 * string through the shared Gson instance, or by calling the ContentItem constructor and copy
 * directly. It then asserts on parsed fields or computed values. The only state shared between
 * tests is the Gson instance.
 */
package com.quadevo.voxa.data.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** API JSON read into the models by Gson and the image type adapter, and the rules on the result. */
class ContentItemJsonTest {
    /**
     * A default Gson with no type adapters registered here, so any custom parsing the assertions
     * see comes from the model classes themselves.
     */
    private val gson = Gson()

    private fun item(json: String) = gson.fromJson(json, ContentItem::class.java)

    @Test
    fun imageObjectBecomesHostPrefixedEntriesAndUnknownKeysAreSkipped() {
        val item = item(
            """{"id":"a1","type":"Audiobook","image":{"host":"https://img/","default_160x160":"s.jpg",
               "square_99":"x.jpg","default_560x560":"m.jpg","url":"o.jpg"},"authors":[{"id":1,"slug":"a","name":"Ana","nationality":null}]}"""
        )
        assertEquals(ContentType.AUDIOBOOK, item.type)
        // Only recognised keys survive, so square_99 is dropped. The two default_ sizes become
        // DEFAULT entries at their pixel width, and url becomes an UNDEFINED entry sized
        // Int.MAX_VALUE. Each URL is host plus file name, listed in ascending size.
        assertEquals(
            listOf(
                ContentItemImageEntry("https://img/s.jpg", 160, ContentItemImageFormat.DEFAULT),
                ContentItemImageEntry("https://img/m.jpg", 560, ContentItemImageFormat.DEFAULT),
                ContentItemImageEntry("https://img/o.jpg", Int.MAX_VALUE, ContentItemImageFormat.UNDEFINED),
            ),
            item.image!!.toList()
        )
        assertEquals("https://img/m.jpg", item.image!!.getDefaultImageUrl())
        // 100 is clamped up to 160; 300 wants 320, which is missing, so the first entry is used.
        assertEquals("https://img/s.jpg", item.image!!.getDynamicUrl(100))
        assertEquals("https://img/s.jpg", item.image!!.getDynamicUrl(300))
        // A requested size of 0 yields null rather than any entry.
        assertNull(item.image!!.getDynamicUrl(0))
        // With a single author the string is just that author's name.
        assertEquals("Ana", item.authorsString())
    }

    @Test
    fun missingOrUnknownFieldsTakeTheCodesPath() {
        val item = item("""{"id":"a2","type":"Podcast","image":null,"chapters":null}""")
        assertNull(item.image)
        // With chapters null the item counts as invalid, and the author string and progress fall
        // back to empty and zero.
        assertFalse(item.isValid())
        assertEquals("", item.authorsString())
        assertEquals(0, item.progress)
        // An enum value with no mapping, like paused, becomes null instead of failing the parse,
        // while year maps to its constant.
        val status = gson.fromJson("""{"status":"paused","interval":"year"}""", StatusProbe::class.java)
        assertNull(status.status)
        assertEquals(SubscriptionInterval.YEAR, status.interval)
        // The parsed coupon status prints as the lowercase JSON spelling.
        assertEquals("used", gson.fromJson("\"used\"", ReferralCouponStatus::class.java).toString())
    }

    /**
     * A minimal holder so both enums can be parsed as fields of one object.
     */
    private class StatusProbe(val status: SubscriptionStatus?, val interval: SubscriptionInterval?)

    @Test
    fun ratingAndProgressRules() {
        /**
         * The second chapter carries another item's id, which is why length counts only the first.
         */
        val chapters = ChapterList(listOf(Chapter(1, "c1", 0, "a3", 3000, "u1"), Chapter(2, "c2", 1, "other", 9000, "u2")))
        val audio = ContentItem(id = "a3", type = ContentType.AUDIOBOOK, chapterList = chapters, consumed = 299)
        // Own chapters only: 3000 s long, so 10% is 300 s and 299 s is not enough.
        assertEquals(3000, audio.length())
        assertFalse(audio.canBeRated())
        assertTrue(audio.copy(consumed = 300).canBeRated())
        /**
         * 299 of 3000 seconds is 9.97 percent, which progress truncates to 9.
         */
        assertEquals(9, audio.progress)
        // Long audiobooks need at most 30 minutes.
        val long = ContentItem(id = "a4", type = ContentType.AUDIOBOOK, _duration = 36000, consumed = 1800)
        assertTrue(long.canBeRated())
        /**
         * An existing rating blocks rating again even though the listening threshold is met.
         */
        assertFalse(long.copy(rating = Rating(1, 5f, null, null, null, null)).canBeRated())
        val ebook = ContentItem(id = "e1", type = ContentType.EBOOK, pageCount = 50, consumed = 5)
        assertTrue(ebook.canBeRated())
        /**
         * 50 pages with 5 consumed leaves 45.
         */
        assertEquals(45, ebook.remainingPages)
        /**
         * An ebook with no page count reports full progress.
         */
        assertEquals(100, ContentItem(id = "e2", type = ContentType.EBOOK, consumed = 3).progress)
        /**
         * A finished serial still cannot be rated.
         */
        assertTrue(ContentItem(id = "s1", type = ContentType.SERIAL, finishedAt = "x").canBeRated().not())
    }
}
