/*
 * ContentItem models one catalogue entry whose fields map to JSON keys, plus client-only fields
 * for serial episodes, remote visits and locally stored data. length() measures the item in pages
 * for ebooks or in seconds otherwise, and progress, remainingPages and canBeRated compare consumed
 * against that measure. ownChapters keeps only chapters whose resourceId equals this item's id,
 * and length(), ownStreamUrls and indexOfFirstOwnChapter build on it.
 * copyWithUpdatedDynamicFieldsFrom merges a fresher instance into this one under per-field rules.
 * writeToParcel and Creator.createFromParcel hand-code one byte layout and must stay in identical
 * field order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.data.typeadapter.ContentItemImageTypeAdapter
import java.util.concurrent.TimeUnit

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * When a deserializer uses that constructor, any JSON key that is missing keeps the default shown
 * here.
 */
data class ContentItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("type") val type: ContentType = ContentType.AUDIOBOOK,
    @SerializedName("published_at") val publishedAt: String? = "",
    @SerializedName("image")
    @JsonAdapter(ContentItemImageTypeAdapter::class)
    val image: Set<ContentItemImageEntry>? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("page") val page: String? = null,
    @SerializedName("qscore") val qscore: Int = -1,
    @SerializedName("language") val language: String? = null,
    @SerializedName("authors") val authors: List<Author>? = null,
    @SerializedName("tags") val tags: List<Tag>? = null,
    @SerializedName("subcategories") val subcategories: List<Subcategory>? = null,
    @SerializedName("categories") val categories: List<Category>? = null,
    @SerializedName("chapters") val chapterList: ChapterList? = null,
    @SerializedName("narrator") val narrator: Narrator? = null,
    @SerializedName("collection") val collection: Collection? = null,
    @SerializedName("serial") val serial: ContentItem? = null,
    @SerializedName("publisher") val publisher: Publisher? = null,
    @SerializedName("sample") val sample: String? = null,
    @SerializedName("is_favorite") var isFavorite: Boolean? = null,
    @SerializedName("pages_count") val pageCount: Int? = null,
    @SerializedName("last_visit") val lastPosition: Visit? = null,
    @SerializedName("consumed") val consumed: Int? = null,
    @SerializedName("duration") val _duration: Int? = null,
    @SerializedName("finished_at") val finishedAt: String? = null,
    @SerializedName("book_store") val bookstore: Bookstore? = null,
    @SerializedName("is_free") val isFree: Boolean = false,
    @SerializedName("resources_count") val resourcesCount: Int? = null,
    @SerializedName("rating") val rating: Rating? = null,
    @SerializedName("ratings_count") val ratingsCount: Int? = null,
    @SerializedName("ratings_avg") val ratingsAvg: Float? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("is_exclusive") val isExclusive: Boolean? = null,
    @SerializedName("consumed_seconds") val consumedSecondsOfSubscriptionCycle: Int? = null,

    // client only fields below:

    var serialEpisodesContentItems: Map<String, ContentItem>? = null,
    var remoteVisits: Map<Int, List<Visit>>? = null,

    // fields to display info about DB entries:

    val instanceIsEntirelyFromLocalDb: Boolean = false,

    // field for displaying the downloaded content item image and set parallel with the image field in the DB entry:

    var savedImageFileName: String? = null,

    var ebookOfflineMetadata: EbookOfflineMetadata? = null,

    var welrezoId: String? = null

) : Parcelable {
    // type is declared non-null, but reflective JSON deserialization can still store null in it,
    // for example from a JSON null or an unrecognised enum value. This runtime check catches that
    // case.
    fun isValid() = type != null

    // Names are joined with the default ", " separator. A null author list gives "", and so does
    // an empty one.
    fun authorsString() = authors?.joinToString { author -> author.name } ?: ""

    // Only AUDIOBOOK and EBOOK items are downloadable. Every other ContentType returns false.
    val canBeDownloaded
        get() = setOf(ContentType.AUDIOBOOK, ContentType.EBOOK).contains(type)

    // A null consumed and a zero consumed both count as not started.
    fun wasConsumptionStarted(): Boolean = consumed != null && consumed > 0

    // This stays true until finishedAt is set, and it is false for any type other than audiobook
    // or ebook.
    fun canBeMarkedAsFinished(): Boolean =
        setOf(ContentType.AUDIOBOOK, ContentType.EBOOK).contains(type) && finishedAt == null

    // Rating needs a finished item or 10% consumed (audio capped at 30 minutes)
    fun canBeRated(): Boolean =
        if (rating != null || !setOf(ContentType.AUDIOBOOK, ContentType.EBOOK).contains(type)) false
        else if (finishedAt != null) true
        else with(
            length()
        ) {
            // consumed is in the same unit as length(): pages for ebooks and seconds for audio.
            // For a 36000-second audiobook, 10% is 3600, which the 1800-second cap lowers to 1800.
            // A 600-second one needs only 60. An ebook of 250 pages needs 25.
            when {
                // A zero length would make the 10% threshold 0. This guard stops unstarted or
                // zero-length items from qualifying; only finishedAt can make them rateable.
                this == 0 || consumed == null || consumed == 0 -> false
                // Ebooks have no cap, so 10% of pageCount, rounded down by toInt, is the whole
                // threshold.
                type == ContentType.EBOOK -> consumed >= (this * 0.1).toInt()
                else -> consumed >= minOf(TimeUnit.MINUTES.toSeconds(30).toInt(), (this * 0.1).toInt())
            }
        }
    // The result is in pages for ebooks and in seconds for every other type, and it is 0 when
    // nothing is known. canBeRated and progress rely on that 0 to detect an unknown length.
    fun length() : Int {
        if (type == ContentType.EBOOK) {
            // An ebook ignores chapters and duration entirely. A missing pageCount gives 0.
            return pageCount ?: 0
        }
        // Only chapters belonging to this item are summed. For example, own chapters of 1200 s and
        // 1800 s give 3000.
        ownChapters?.run {
            val sumOfDurations = sumOf {
                it.duration
            }
            // If the list is empty or every duration is 0, the sum is 0. The code then falls
            // through to the item-level _duration rather than returning 0.
            if (sumOfDurations > 0)
                return sumOfDurations
        }
        // This is reached when there are no chapters, or when they have no positive total.
        return _duration ?: 0
    }

    // Progress is a whole percentage from 0 to 100. With consumed 45 and length 300 it is 15. With
    // consumed 320 and length 300 the raw 106 is clamped to 100. With a null consumed it is 0.
    val progress : Int
        get() {
            val length = length()
            return consumed?.run {
                // When consumed is set but the length is unknown (0), the item reports 100 instead
                // of dividing by zero.
                if (length == 0)  100 else {
                    (this.toFloat() / length * 100.0f).toInt().coerceIn(0..100)
                }
            } ?: 0
        }

    // For an EBOOK with 300 pages and 120 consumed this gives 180. A negative difference becomes
    // 0, and a missing pageCount gives 0. Every other type always gives 0.
    val remainingPages
        get() = when(type){
            ContentType.EBOOK -> pageCount?.minus(consumed ?: 0)?.let { if (it >= 0) it else 0 } ?: 0
            else -> 0
        }

    // This searches the full chapter list, including chapters of other resources. It returns the
    // resourceId of the first chapter with that id, or null when none matches or there is no list.
    fun getResourceIdByChapterId(chapterId: Int): String? =
        chapterList?.chapters?.find {
            it.id == chapterId
        }?.resourceId

    // The index refers to the full chapter list, not ownChapters. getOrNull makes an out-of-range
    // index return null instead of throwing.
    fun getResourceIdByChapterIndex(chapterIndex: Int): String? =
        chapterList?.chapters?.getOrNull(chapterIndex)?.resourceId

    // These are the URLs of this item's own chapters, in list order. The value is null when there
    // is no chapter list.
    val ownStreamUrls
        get() =
            ownChapters?.run {
                map { it.url }
            }

    // Chapters tagged with a different resourceId are dropped. The result is null only when
    // chapterList or its chapters is null, and it can be an empty list.
    val ownChapters
        get() =
            chapterList?.chapters?.run {
                filter { it.resourceId == id }
            }

    // Unlike ownStreamUrls, this keeps every chapter. Its indexes therefore line up with
    // chapterList indexes and with indexOfFirstOwnChapter.
    val streamUrls
        get() =
            chapterList?.chapters?.run {
                map { it.url }
            }

    // This is the position of the first own chapter within the full chapter list. For example, if
    // two chapters of another resource come first, the result is 2.
    val indexOfFirstOwnChapter
        get() =
            run {
                // When there are no own chapters this is null. indexOf(null) then returns -1,
                // which the next step turns into null.
                val ownFirstChapter = ownChapters?.firstOrNull()
                chapterList?.chapters?.indexOf(ownFirstChapter)?.run {
                    // Converting -1 to null makes the trailing elvis operator fall back to 0. It
                    // does the same when chapterList is missing.
                    if (this >= 0) this else null
                }
            } ?: 0

    // This throws NullPointerException when publisher is null, so callers must only read it for
    // items that carry a publisher.
    val saleThreshold
        get() = publisher!!.saleThreshold

    // Only the ebook offline metadata is reset. savedImageFileName and every other client field
    // stay as they are.
    fun clearOfflineMetadataFields() {
        ebookOfflineMetadata = null
    }

    // For image and savedImageFileName, the new value wins unless it is null. An existing
    // chapterList is kept. consumed, finishedAt, rating, ratingsCount, ratingsAvg and
    // ebookOfflineMetadata are always replaced, even by null. isFavorite changes only if it was
    // already non-null: a current true with a new null stays true, while a current null stays null
    // even if the new value is false.
    fun copyWithUpdatedDynamicFieldsFrom(newContentItem: ContentItem) =
        copy(
            image = newContentItem.image ?: image,
            chapterList = chapterList ?: newContentItem.chapterList,
            isFavorite = isFavorite?.let { newContentItem.isFavorite ?: it },
            consumed = newContentItem.consumed,
            finishedAt = newContentItem.finishedAt,
            rating = newContentItem.rating,
            ratingsCount = newContentItem.ratingsCount,
            ratingsAvg = newContentItem.ratingsAvg,
            savedImageFileName = newContentItem.savedImageFileName ?: savedImageFileName,
            ebookOfflineMetadata = newContentItem.ebookOfflineMetadata
        )

    // 0 means that no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Each nullable value is preceded by an int flag, 0 for absent and 1 for present. Each
    // collection writes the flag, then its size, then its elements. Any change to this order or to
    // a field's encoding must be made identically in Creator.createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(name)
            writeString(slug)
            writeString(description)
            // The enum writes itself, and the reader restores it with
            // parcelableCreator<ContentType>().
            type.writeToParcel(this, flags)
            writeString(publishedAt)
            // The image set is written in iteration order. The reader collects the entries into a
            // LinkedHashSet in that same order.
            if (image == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(image.size)
                image.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(color)
            writeString(page)
            writeInt(qscore)
            writeString(language)
            if (authors == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(authors.size)
                authors.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (tags == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(tags.size)
                tags.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (subcategories == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(subcategories.size)
                subcategories.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (categories == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(categories.size)
                categories.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (chapterList == null)
                writeInt(0)
            else {
                writeInt(1)
                chapterList.writeToParcel(this, flags)
            }
            if (narrator == null)
                writeInt(0)
            else {
                writeInt(1)
                narrator.writeToParcel(this, flags)
            }
            if (collection == null)
                writeInt(0)
            else {
                writeInt(1)
                collection.writeToParcel(this, flags)
            }
            if (serial == null)
                writeInt(0)
            else {
                writeInt(1)
                serial.writeToParcel(this, flags)
            }
            if (publisher == null)
                writeInt(0)
            else {
                writeInt(1)
                publisher.writeToParcel(this, flags)
            }
            writeString(sample)
            // A non-null Boolean takes two ints: the presence flag, then 1 or 0 for the value.
            if (isFavorite == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isFavorite == true) 1 else 0)
            }
            if (pageCount == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(pageCount)
            }
            if (lastPosition == null)
                writeInt(0)
            else {
                writeInt(1)
                lastPosition.writeToParcel(this, flags)
            }
            if (consumed == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(consumed)
            }
            if (_duration == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(_duration)
            }
            writeString(finishedAt)
            if (bookstore == null)
                writeInt(0)
            else {
                writeInt(1)
                bookstore.writeToParcel(this, flags)
            }
            // isFree is non-nullable, so it takes a single int with no presence flag.
            writeInt(if (isFree) 1 else 0)
            if (resourcesCount == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(resourcesCount)
            }
            if (rating == null)
                writeInt(0)
            else {
                writeInt(1)
                rating.writeToParcel(this, flags)
            }
            if (ratingsCount == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(ratingsCount)
            }
            if (ratingsAvg == null)
                writeInt(0)
            else {
                writeInt(1)
                // ratingsAvg is the only float field, and the reader must use readFloat here.
                writeFloat(ratingsAvg)
            }
            if (position == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(position)
            }
            if (isExclusive == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isExclusive == true) 1 else 0)
            }
            if (consumedSecondsOfSubscriptionCycle == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(consumedSecondsOfSubscriptionCycle)
            }
            // Inside parcel.run, this refers to the Parcel, so the label is needed. Copying the
            // var into a local val lets the null check smart-cast it.
            val serialEpisodesContentItems = this@ContentItem.serialEpisodesContentItems
            if (serialEpisodesContentItems == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(serialEpisodesContentItems.size)
                // Each entry writes its key, then the whole nested ContentItem, so episodes are
                // serialised recursively.
                serialEpisodesContentItems.forEach { (map_id, map_item) ->
                    writeString(map_id)
                    map_item.writeToParcel(this, flags)
                }
            }
            val remoteVisits = this@ContentItem.remoteVisits
            if (remoteVisits == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(remoteVisits.size)
                // Each entry writes the Int key, then the list size, then every Visit.
                remoteVisits.forEach { (map_id, map_item) ->
                    writeInt(map_id)
                    writeInt(map_item.size)
                    map_item.forEach {
                        it.writeToParcel(this, flags)
                    }
                }
            }
            // This non-null Boolean is also stored as a bare int.
            writeInt(if (instanceIsEntirelyFromLocalDb) 1 else 0)
            writeString(savedImageFileName)
            val ebookOfflineMetadata = this@ContentItem.ebookOfflineMetadata
            // This uses the same local-copy pattern as above, so the mutable property can be
            // smart-cast after the null check.
            if (ebookOfflineMetadata == null)
                writeInt(0)
            else {
                writeInt(1)
                ebookOfflineMetadata.writeToParcel(this, flags)
            }
            // welrezoId is the last value written; it must stay the last value read.
            writeString(welrezoId)
        }
    }

    // @JvmField exposes CREATOR as a static field on ContentItem, which is where Android's
    // Parcelable machinery looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentItem> = Creator()
    }

    // Reads happen strictly in the order writeToParcel wrote them. Each readInt() that comes
    // before a nullable value consumes the presence flag.
    class Creator : Parcelable.Creator<ContentItem> {
        /**
         * The five leading strings are asserted non-null with !! because the writer only ever
         * writes non-null values for them.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ContentItem(
                id = readString()!!,
                title = readString()!!,
                name = readString()!!,
                slug = readString()!!,
                description = readString()!!,
                type = parcelableCreator<ContentType>().createFromParcel(this),
                publishedAt = readString(),
                image = with(readInt()) {
                    // A flag of 0 means null, and in that case no size follows.
                    if (this == 0)
                        null
                    else {
                        // The second int is the entry count written after the flag.
                        with(readInt()) {
                            // LinkedHashSet keeps the entries in the order they were written.
                            val imageEntries = LinkedHashSet<ContentItemImageEntry>(this)
                            repeat(this) {
                                imageEntries.add(ContentItemImageEntry.CREATOR.createFromParcel(this@run))
                            }
                            imageEntries
                        }
                    }
                },
                color = readString(),
                page = readString(),
                qscore = readInt(),
                language = readString(),
                authors = with(readInt()) {
                    if (this == 0)
                        null
                    else {
                        with(readInt()) {
                            val authors = ArrayList<Author>(this)
                            var i = 0
                            while (i != this)
                                // The apply block increments i each time the parcel is passed in.
                                // The loop therefore ends after exactly size elements have been
                                // read.
                                authors.add(parcelableCreator<Author>().createFromParcel(this@run.apply { i++ }))
                            authors
                        }
                    }
                },
                tags = with(readInt()) {
                    if (this == 0)
                        null
                    else {
                        with(readInt()) {
                            val tags = ArrayList<Tag>(this)
                            var i = 0
                            while (i != this)
                                // This uses the same counter-in-apply loop as the authors list.
                                tags.add(parcelableCreator<Tag>().createFromParcel(this@run.apply { i++ }))
                            tags
                        }
                    }
                },
                subcategories = with(readInt()) {
                    if (this == 0)
                        null
                    else {
                        with(readInt()) {
                            val subcategories = ArrayList<Subcategory>(this)
                            var i = 0
                            while (i != this)
                                // This uses the same counter-in-apply loop as the authors list.
                                subcategories.add(parcelableCreator<Subcategory>().createFromParcel(this@run.apply { i++ }))
                            subcategories
                        }
                    }
                },
                categories = with(readInt()) {
                    if (this == 0)
                        null
                    else {
                        with(readInt()) {
                            val categories = ArrayList<Category>(this)
                            var i = 0
                            while (i != this)
                                // This uses the same counter-in-apply loop as the authors list.
                                categories.add(parcelableCreator<Category>().createFromParcel(this@run.apply { i++ }))
                            categories
                        }
                    }
                },
                chapterList = if (readInt() == 0)
                    null
                else
                    ChapterList.CREATOR.createFromParcel(this),
                narrator = if (readInt() == 0)
                    null
                else
                    parcelableCreator<Narrator>().createFromParcel(this),
                collection = if (readInt() == 0)
                    null
                else
                    Collection.CREATOR.createFromParcel(this),
                serial = if (readInt() == 0)
                    null
                else
                    ContentItem.CREATOR.createFromParcel(this),
                publisher = if (readInt() == 0)
                    null
                else
                    Publisher.CREATOR.createFromParcel(this),
                sample = readString(),
                isFavorite = if (readInt() == 0)
                    null
                else
                    readInt() != 0,
                pageCount = if (readInt() == 0)
                    null
                else
                    readInt(),
                lastPosition = if (readInt() == 0)
                    null
                else
                    Visit.CREATOR.createFromParcel(this),
                consumed = if (readInt() == 0)
                    null
                else
                    readInt(),
                _duration = if (readInt() == 0)
                    null
                else
                    readInt(),
                finishedAt = readString(),
                bookstore = if (readInt() == 0)
                    null
                else
                    parcelableCreator<Bookstore>().createFromParcel(this),
                isFree = readInt() != 0,
                resourcesCount = if (readInt() == 0)
                    null
                else
                    readInt(),
                rating = if (readInt() == 0)
                    null
                else
                    parcelableCreator<Rating>().createFromParcel(this),
                ratingsCount = if (readInt() == 0)
                    null
                else
                    readInt(),
                ratingsAvg = if (readInt() == 0)
                    null
                else
                    readFloat(),
                position = if (readInt() == 0)
                    null
                else
                    readInt(),
                isExclusive = if (readInt() == 0)
                    null
                else
                    readInt() != 0,
                consumedSecondsOfSubscriptionCycle = if (readInt() == 0)
                    null
                else
                    readInt(),
                serialEpisodesContentItems = if (readInt() == 0)
                    null
                else
                    with(readInt()) {
                        // readString() returns a nullable type, so the map is built with String?
                        // keys. It is then cast to Map<String, ContentItem>, since the writer only
                        // writes non-null keys.
                        val map_serialEpisodesContentItems = LinkedHashMap<String?, ContentItem>(this)
                        repeat(this) {
                            // The key is read before the nested item, matching the write order.
                            map_serialEpisodesContentItems[readString()] = ContentItem.CREATOR.createFromParcel(this@run)
                        }
                        map_serialEpisodesContentItems as Map<String, ContentItem>
                    },
                remoteVisits = if (readInt() == 0)
                    null
                else
                    with(readInt()) {
                        // LinkedHashMap keeps the keys in the order they were written.
                        val map_remoteVisits =
                            LinkedHashMap<Int, ArrayList<Visit>>(this)
                        repeat(this) {
                            // The key int is read first and the list size second, mirroring the
                            // writer.
                            map_remoteVisits[readInt()] = readInt().let { size ->
                                ArrayList<Visit>(size).apply {
                                    var i = 0
                                    while (i != size)
                                        // This uses the same counter-in-apply pattern, bounded by
                                        // the list size just read.
                                        add(Visit.CREATOR.createFromParcel(this@run.apply { i++ }))
                                }
                            }
                        }
                        // The ArrayList values satisfy the declared List<Visit> type without any
                        // conversion.
                        map_remoteVisits
                    },
                instanceIsEntirelyFromLocalDb = if (readInt() == 0) false else true,
                savedImageFileName = readString(),
                ebookOfflineMetadata = if (readInt() == 0)
                    null
                else
                    parcelableCreator<EbookOfflineMetadata>().createFromParcel(this),
                welrezoId = readString()
            )
        }

        /**
         * The array starts filled with nulls, and the framework populates it.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentItem>(size)
    }
}
