/*
 * Decides whether a content item may be played under the stored user's subscription, and measures
 * how much of an item has been consumed. enforceLimit reads the user profile once and runs at most
 * one of its callbacks, chosen from the item's free flag, its type and the subscription state.
 * getReadProgress passes the item's remote visits to computeReadSeconds, which merges them per
 * chapter with stored local visits and Hawk session visits. It then fuses overlapping intervals
 * and sums their lengths as a percentage of the item length; normalizeVisits repairs inverted
 * intervals before any of this.
 */
package visits

import app.persistence.SharedPrefsPersistence

import logging.DebugLog

import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.Visit

import java.util.concurrent.TimeUnit

class VisitTracker(val sharedPrefsPersistence: SharedPrefsPersistence) {
    fun canRate(contentItem: ContentItem): Boolean {
        val user = sharedPrefsPersistence.getUserProfile()
        // Rating needs a stored profile whose premium flag is exactly true, so a null flag counts
        // as false.
        return user != null && user.hasPremiumAccess == true && contentItem.canBeRated()
    }

    suspend fun enforceLimit(
        content: ContentItem,
        allowed: suspend () -> Unit,
        onSubscriptionOverdue: () -> Unit,
        onNoDefaultSubscription: () -> Unit,
        onBasicLimitReached: () -> Unit,
        onUnlimitedLimitReached: () -> Unit,
        onBasicNotAudioBook: () -> Unit,
    ) {
        // With no stored profile the method returns without invoking any callback.
        val user = sharedPrefsPersistence.getUserProfile() ?: return

        val isBasicSubscription = user.subscription?.kind == SubscriptionKind.BASIC
        val isUnlimitedSubscription = user.subscription?.kind == SubscriptionKind.UNLIMITED

        when {
            // Free content is allowed whatever the subscription, even when the user has none.
            content.isFree -> {
                allowed()
            }

            // Non-audiobook content under an active subscription is refused for BASIC subscribers
            // and allowed for every other kind, including a null kind.
            content.type != ContentType.AUDIOBOOK && sharedPrefsPersistence.isSubscriptionActive() -> {
                if (isBasicSubscription) {
                    onBasicNotAudioBook()
                } else {
                    allowed()
                }
            }

            content.type == ContentType.AUDIOBOOK && sharedPrefsPersistence.isSubscriptionActive() -> {
                // Consumed time is the synced cycle seconds plus the seconds not yet sent, each
                // defaulting to zero; for example, 3000 synced and 120.5 unsent give 3120.5.
                val readSeconds: Float = (
                        (Hawk.get<Int>("consumed_seconds_of_subscription_cycle") ?: 0)
                            .toFloat()
                                + (Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle") ?: 0.0f))
                // A null hard limit becomes Int.MAX_VALUE, so in that case the check below is not
                // reached by any realistic consumption.
                val hardConsumptionLimit: Int = user.consumptionHardLimit ?: Int.MAX_VALUE

                val hardLimitReached: Boolean = readSeconds >= hardConsumptionLimit
                val limitReached: Boolean = hardLimitReached
                // When the limit is reached but the subscription kind is neither BASIC nor
                // UNLIMITED, no callback runs.
                if (limitReached) {
                    if (isBasicSubscription) {
                        onBasicLimitReached()
                    } else if (isUnlimitedSubscription) {
                        onUnlimitedLimitReached()
                    }
                } else {
                    allowed()
                }
            }

            else -> {
                // This branch covers non-free content while isSubscriptionActive is false; a
                // missing subscription takes precedence over an overdue one, and any other status
                // runs no callback.
                if (sharedPrefsPersistence.getUserProfile()?.subscription == null) {
                    onNoDefaultSubscription()
                } else if (sharedPrefsPersistence.getUserProfile()?.subscription?.status == SubscriptionStatus.OVERDUE) {
                    onSubscriptionOverdue()
                }
            }
        }
    }

    /**
     * Converts the soft limit from seconds to whole hours, truncating, so 9000 seconds gives 2;
     * the result is null when there is no profile or no soft limit.
     */
    fun getSoftLimitHours(): Int? = sharedPrefsPersistence.getUserProfile()
        ?.consumptionSoftLimit
        ?.let {
            TimeUnit.SECONDS.toHours(it.toLong()).toInt()
        }

    fun getReadProgress(contentItem: ContentItem): Float? {
        // Without remote visits the progress is unknown, so null is returned rather than 0.
        val allVisits = contentItem.remoteVisits ?: run {
            DebugLog.log()
            return null
        }
        // length() becomes the divisor in computeReadSeconds; a length of 0 yields Infinity or NaN
        // from the float division instead of an exception.
        val allMinutes = contentItem.length()
        val resourceId = contentItem.id
        return computeReadSeconds(
            visitsTable = allVisits,
            resourceId = resourceId,
            length = allMinutes
        )
    }

    /**
     * Returns 100 times the covered units divided by length; local and session visits lose their
     * empty entries, and visits without a chapter are grouped under key -1.
     */
    fun computeReadSeconds(
        resourceId: String,
        visitsTable: Map<Int, List<Visit>>,
        length: Int,
    ): Float {
        // Local visits
        val visitsMap1: Map<Int, List<Visit>> = sharedPrefsPersistence.getVisits()
            ?.filter { it.resourceId == resourceId }
            ?.normalizeVisits(removeEmptyVisits = true)
            ?.groupBy { it.chapterId ?: -1 }
            ?: mapOf()

        // Session visits
        val visitsMap2: Map<Int, List<Visit>> = Hawk.get<List<Visit>>("session_visits")
            ?.filter {
                it.resourceId == resourceId
            }
            ?.normalizeVisits(removeEmptyVisits = true)
            ?.groupBy {
                it.chapterId ?: -1
            }
            ?: mapOf()

        // Merging, with the remote visits normalized per chapter
        val chapterIds = visitsMap1.keys + visitsMap2.keys + visitsTable.keys
        // Every chapter key from any of the three sources is kept; remote visits are normalized
        // but keep their empty entries, unlike the local and session ones.
        val mergedVisitsTable: Map<Int, List<Visit>> =
            chapterIds.associateWith { chapterId ->
                arrayOf(
                    visitsMap1[chapterId],
                    visitsMap2[chapterId],
                    visitsTable[chapterId]?.normalizeVisits(removeEmptyVisits = false)
                )
                    .asIterable()
                    .filterNotNull()
                    .flatten()
            }

        // Processing
        val processedMergedVisitsTable: MutableMap<Int, ArrayList<Visit>> =
            mutableMapOf()
        // Per chapter, duplicates are dropped and visits sorted by start, then overlapping or
        // touching intervals are fused, so [0,10], [5,20], [30,40] become [0,20] and [30,40].
        mergedVisitsTable.forEach { (chapterId: Int, visits: List<Visit>) ->
            val processedVisits: ArrayList<Visit> = visits.run {
                val localVisits = arrayListOf<Visit>()
                if (isNotEmpty()) {
                    val sortedVisits = distinct().sortedBy { it.startedAt }
                    if (sortedVisits.size == 1) {
                        // A lone visit is kept unchanged, with its own resourceId, while fused
                        // visits are rebuilt below.
                        localVisits.add(sortedVisits[0])
                    } else {
                        val firstVisit = sortedVisits[0]
                        // Rebuilt visits take the first visit's chapter (or -1) and this call's
                        // resourceId.
                        val firstChapterId = firstVisit.chapterId ?: -1
                        var startedAt = firstVisit.startedAt
                        var remainedAt = firstVisit.remainedAt
                        for (index in 1 until sortedVisits.size) {
                            val visit = sortedVisits[index]
                            if (visit.startedAt <= remainedAt) {
                                remainedAt = maxOf(remainedAt, visit.remainedAt)
                            } else {
                                localVisits.add(
                                    Visit(
                                        startedAt = startedAt,
                                        remainedAt = remainedAt,
                                        resourceId = resourceId,
                                        chapterId = firstChapterId
                                    )
                                )
                                startedAt = visit.startedAt
                                remainedAt = visit.remainedAt
                            }
                        }

                        // The last open interval is added after the loop, since the loop only adds
                        // an interval when a gap closes it.
                        localVisits.add(
                            Visit(
                                startedAt = startedAt,
                                remainedAt = remainedAt,
                                resourceId = resourceId,
                                chapterId = firstChapterId
                            )
                        )
                    }
                }
                localVisits
            }

            processedMergedVisitsTable[chapterId] = processedVisits
        }

        // Secnods read
        val allVisits = processedMergedVisitsTable.values
            .flatten()
            .map {
                // Ebook visits count both ends and other visits exclude the end, so [5,8] counts 4
                // for an ebook and 3 otherwise.
                if (it.isEbookVisit()) {
                    it.startedAt..it.remainedAt
                } else {
                    it.startedAt until it.remainedAt
                }
            }
        // Chapters are fused separately, so time that overlaps across chapters is counted once per
        // chapter.
        val secnodsRead: Float = allVisits.sumOf { it.count().toLong() }.toFloat()

        DebugLog.log()
        // For example, 150 covered units with a length of 600 return 25.0.
        return 100 * secnodsRead / length
    }

    companion object {
        /**
         * An inverted visit, whose start is at or after its end, collapses to zero length at its
         * end; with removeEmptyVisits, non-ebook visits need start below end, while ebook visits
         * are dropped only when both ends are 0, so a collapsed ebook visit [7,7] survives.
         */
        fun List<Visit>.normalizeVisits(removeEmptyVisits: Boolean): List<Visit> =
            this
                .map {
                    // Correcting potentially "inversed" visits
                    if (it.startedAt >= it.remainedAt) it.copy(startedAt = it.remainedAt) else it
                }
                .run {
                    if (removeEmptyVisits) this.filter {
                        if (it.isEbookVisit()) {
                            it.startedAt != 0L || it.remainedAt != 0L
                        } else {
                            it.startedAt < it.remainedAt
                        }
                    }
                    else this
                }
    }
}
