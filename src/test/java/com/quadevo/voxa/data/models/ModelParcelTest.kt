/*
 * Writes model objects into an Android Parcel, reads them back through their CREATOR and compares
 * them with equals. It also checks text, date and price helpers that need a Context from
 * Robolectric's application. roundTrip is the shared path for every parcel check: write, rewind,
 * read, then recycle. A passing round trip proves only what equals compares, so a field ignored by
 * both equals and the parcel format would not be caught.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZonedDateTime

/** The hand-written parcel formats read back what they wrote, and the resource-backed texts. */
@RunWith(AndroidJUnit4::class)
class ModelParcelTest {

    /**
     * Generic over any Parcelable, so each model is read back with its own creator.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end of the data; without rewinding,
            // createFromParcel would start reading past it.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Returns the parcel to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun contentItemKeepsEveryFieldThroughAParcel() {
        // Every optional field is filled, including a nested item, a map of visit lists and
        // nullable rating fields. A field written and read in different orders therefore shows up
        // as a mismatch.
        val item = ContentItem(
            id = "a1", title = "T", type = ContentType.SERIAL,
            image = setOf(ContentItemImageEntry("u", 160, ContentItemImageFormat.DEFAULT)),
            authors = listOf(Author(1, "a", "Ana", null)), tags = listOf(Tag(2, "t", "Tag")),
            categories = listOf(Category(3, "c", "Cat", "page-c")),
            chapterList = ChapterList(listOf(Chapter(1, "c1", 0, "a1", 60, "url", licenseExpirationTimestamp = 5L))),
            narrator = Narrator(4, "n", "Nae", true), collection = Collection(5, "Col", "col"),
            bookstore = Bookstore(6, "Store", "store"), isFavorite = false, lastPosition = Visit("v", 1, 2, "a1", 3),
            rating = Rating(7, 4.5f, "ok", "me", null, RatingStatus.APPROVED), ratingsAvg = 4.5f,
            serialEpisodesContentItems = mapOf("e1" to ContentItem(id = "e1")),
            remoteVisits = mapOf(1 to listOf(Visit("w", 3, 4, "e1", null, "{}"))),
            instanceIsEntirelyFromLocalDb = true, welrezoId = "w1",
        )
        assertEquals(item, roundTrip(item, ContentItem.CREATOR))
    }

    @Test
    fun userProfileKeepsNullsAndNestedObjects() {
        // Nulls and set values are mixed across the nullable fields, so both the null and the
        // present case are read back.
        val profile = UserProfile(
            id = "u1", credentials = Token("acc", "Bearer", 7200.0, "ref", 1.0), isNewUser = null,
            hasPremiumAccess = false, isTrialConsumed = true, profile = null, activeOffer = null,
            activeBasicOffer = "b", activeYearlyOffer = null, consumptionHardLimit = 10, consumptionSoftLimit = null,
            referralCode = "R", unseenCouponsCount = null, hasActiveCoupons = false, consumptionResetsAt = null,
            store = Store(1, "ro"), consumedSecondsOfSubscriptionCycle = 0,
        )
        assertEquals(profile, roundTrip(profile, UserProfile.CREATOR))
    }

    @Test
    fun timeStructureJoinsNonZeroUnitsWithPlurals() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Zero units are skipped and the rest are joined by spaces, with the plural form where the
        // count is above one.
        assertEquals("1 year 2 days 5 hours", TimeStructure(years = 1, days = 2, hours = 5).getFormattedTime(context))
        // With every unit zero the text is empty.
        assertEquals("", TimeStructure().getFormattedTime(context))
        val start = ZonedDateTime.parse("2024-01-31T10:00:00+02:00")
        // One month after 31 January clamps to 29 February, the last day of that leap-year month.
        assertEquals(ZonedDateTime.parse("2024-02-29T10:00:00+02:00"), TimeStructure(months = 1).getEndDateFrom(start))
    }

    @Test
    fun trialDaysComeFromTheTrialDatesAndPriceUsesTheLocale() {
        val sub = Subscription(1, SubscriptionStatus.TRIALING, "2024-03-08T09:00:00+02:00", "2024-03-01T10:00:00+02:00",
            9.5, "RON", "2024-04-01", false, null, null, null, SubscriptionKind.BASIC, null)
        // The trial runs from 1 March 10:00 to 8 March 09:00, an hour short of seven days, so the
        // whole-day count is 6.
        assertEquals(6, sub.daysOfTrial)
        // An unparseable date gives null instead of an exception.
        assertNull(sub.copy(trialEnd = "not a date").daysOfTrial)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The amount gets two decimals, followed by the currency code.
        assertEquals("9.50 RON", sub.getPriceWithCurrencyFormatted(context))
    }
}
