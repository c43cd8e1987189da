/*
 * Builds a ContentItem model from one ContentItemRelation read through Room. The five list
 * relations (authors, tags, subcategories, categories, chapters) are each converted element by
 * element into new lists that keep their original order. Each single related row (narrator,
 * collection, serial, publisher, visit, bookstore, rating, ebook offline metadata) becomes a model
 * object, or null when the row is absent. Scalar columns of the content item row and the extras
 * map given at construction then go into one large ContentItem constructor call. invoke calls
 * create for a fresh instance sharing the same holder, mapper and extras, then runs invokeSuspend
 * on it with Unit.
 */
package app.content.mapping;

import app.room.relation.ContentItemRelation;

import app.room.entity.AuthorRoomEntity;
import app.room.entity.BookStoreRoomEntity;
import app.room.entity.CategoryRoomEntity;
import app.room.entity.ChapterRoomEntity;
import app.room.entity.CollectionRoomEntity;
import app.room.entity.ContentItemRoomEntity;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.entity.NarratorRoomEntity;
import app.room.entity.PublisherRoomEntity;
import app.room.entity.RatingRoomEntity;
import app.room.entity.SerialRoomEntity;
import app.room.entity.SubcategoryRoomEntity;
import app.room.entity.TagRoomEntity;
import app.room.entity.VisitRoomEntity;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

import com.quadevo.voxa.data.models.Author;
import com.quadevo.voxa.data.models.Bookstore;
import com.quadevo.voxa.data.models.Category;
import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ChapterList;
import com.quadevo.voxa.data.models.Collection;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.EbookOfflineMetadata;
import com.quadevo.voxa.data.models.Narrator;
import com.quadevo.voxa.data.models.Publisher;
import com.quadevo.voxa.data.models.Rating;
import com.quadevo.voxa.data.models.Subcategory;
import com.quadevo.voxa.data.models.Tag;
import com.quadevo.voxa.data.models.Visit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Map;

/**
 * Coroutine body that turns one ContentItemRelation into a ContentItem model. It has no
 * suspension point, so a single invokeSuspend call always returns the finished item.
 */
public final class ContentItemMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The relation to convert; create hands the same reference to every new instance, and
     * invokeSuspend only reads it.
     */
    public final ContentItemRelation $holder;
    public final ContentItemRoomMapper $mapper;
    /**
     * Map handed to the result as its extras argument; it is neither read nor changed here.
     */
    public final Map $extras;

    /**
     * Arity 2 in the SuspendLambda call matches the two arguments of Function2, the coroutine
     * scope and the continuation.
     */
    public ContentItemMapper(final ContentItemRelation holder, final ContentItemRoomMapper mapper, final Map extras, final Continuation continuation) {
        super(2, continuation);
        this.$holder = holder;
        this.$mapper = mapper;
        this.$extras = extras;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final ContentItemRoomMapper mapper = this.$mapper;
        final Map extras = this.$extras;
        return new ContentItemMapper(this.$holder, mapper, extras, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ContentItemMapper) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the wrapped exception if result is a Result failure; with the Unit passed by
        // invoke nothing is thrown.
        ResultKt.throwOnFailure(result);
        final ContentItemRelation holder = this.$holder;
        // Read without a null check: a relation without a content item row fails here with
        // NullPointerException before any list is built.
        final ContentItemRoomEntity contentItemRoomEntity = holder.contentItemRoomEntity;
        final String id = contentItemRoomEntity.id;

        final Iterable authorRoomEntities = (Iterable) holder.authorRoomEntities;
        // collectionSizeOrDefault gives the collection's size, or 10 when the Iterable is not a
        // Collection, as initial capacity; for 3 author rows the list starts at capacity 3 and
        // does not grow. The same pattern repeats for the other four lists, and each is iterated
        // without a null check, so each relation list must be non-null.
        final ArrayList authors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authorRoomEntities, 10));
        // Values are copied as they are, in relation order; an empty author list yields an empty
        // list, not null.
        for (final AuthorRoomEntity entity : (Iterable<AuthorRoomEntity>) authorRoomEntities) {
            final int authorId = entity.id;
            final String slug = entity.slug;
            final String name = entity.name;
            final String nationality = entity.nationality;
            authors.add(new Author(authorId, slug, name, nationality));
        }

        final Iterable tagRoomEntities = (Iterable) holder.tagRoomEntities;
        final ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagRoomEntities, 10));
        for (final TagRoomEntity entity : (Iterable<TagRoomEntity>) tagRoomEntities) {
            final int tagId = entity.id;
            final String slug = entity.slug;
            final String name = entity.name;
            tags.add(new Tag(tagId, slug, name));
        }

        final Iterable subcategoryRoomEntities = (Iterable) holder.subcategoryRoomEntities;
        final ArrayList subcategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subcategoryRoomEntities, 10));
        for (final SubcategoryRoomEntity entity : (Iterable<SubcategoryRoomEntity>) subcategoryRoomEntities) {
            final int subcategoryId = entity.id;
            final String slug = entity.slug;
            final String name = entity.name;
            subcategories.add(new Subcategory(subcategoryId, slug, name));
        }

        final Iterable categoryRoomEntities = (Iterable) holder.categoryRoomEntities;
        final ArrayList categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryRoomEntities, 10));
        // Categories differ from tags and subcategories only by the extra page value, passed last.
        for (final CategoryRoomEntity entity : (Iterable<CategoryRoomEntity>) categoryRoomEntities) {
            final int categoryId = entity.id;
            final String slug = entity.slug;
            final String name = entity.name;
            final String page = entity.page;
            categories.add(new Category(categoryId, slug, name, page));
        }

        final Iterable chapterRoomEntities = (Iterable) holder.chapters;
        final ArrayList<Chapter> chapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chapterRoomEntities, 10));
        for (final ChapterRoomEntity entity : (Iterable<ChapterRoomEntity>) chapterRoomEntities) {
            // Chapter conversion is delegated to ChapterMapperKt.toChapter; the resulting list,
            // empty or not, is wrapped in a ChapterList, so the chapterList argument below is
            // never null.
            chapters.add(ChapterMapperKt.toChapter(entity));
        }
        final ChapterList chapterList = new ChapterList(chapters);

        final NarratorRoomEntity narratorRoomEntity = holder.narratorRoomEntity;
        Narrator narrator;
        if (narratorRoomEntity != null) {
            final int narratorId = narratorRoomEntity.id;
            final String name = narratorRoomEntity.name;
            final String slug = narratorRoomEntity.slug;
            final boolean isCelebrity = narratorRoomEntity.celebrity;
            // Narrator takes slug before name, the reverse of the read order above; both are
            // Strings, so only their position keeps them apart.
            narrator = new Narrator(narratorId, slug, name, isCelebrity);
        }
        else {
            narrator = null;
        }

        final CollectionRoomEntity collectionRoomEntity = holder.collectionRoomEntity;
        Collection collection;
        if (collectionRoomEntity != null) {
            final String slug = collectionRoomEntity.slug;
            final int collectionId = collectionRoomEntity.id;
            final String name = collectionRoomEntity.name;
            // Collection takes name before slug, unlike Author, Tag and Narrator, which take slug
            // first; Bookstore below follows the Collection order.
            collection = new Collection(collectionId, name, slug);
        }
        else {
            collection = null;
        }

        final SerialRoomEntity serialRoomEntity = holder.serialRoomEntity;
        ContentItem serial;
        if (serialRoomEntity != null) {
            // A serial row becomes a stub ContentItem of type SERIAL that carries only id, title
            // and slug. Every other argument is the constructor's default ("" for name,
            // description and publishedAt, -1 for qscore).
            final ContentType serialType = ContentType.SERIAL;
            final String serialId = serialRoomEntity.id;
            final String title = serialRoomEntity.title;
            final String slug = serialRoomEntity.slug;
            // This is the same 43-argument constructor used for the returned item, so a parameter
            // added to ContentItem without a default must be added to both calls. The stub passes
            // false as its 30th argument, where the full item passes isFree.
            serial = new ContentItem(serialId, title, "", slug, "", serialType, "", null, null, null, -1, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                    null, null, null, null, null, null, null, null, false, null, null, null);
        }
        else {
            serial = null;
        }

        final PublisherRoomEntity publisherRoomEntity = holder.publisherRoomEntity;
        Publisher publisher;
        if (publisherRoomEntity != null) {
            final String publisherId = publisherRoomEntity.id;
            final String name = publisherRoomEntity.name;
            final String slug = publisherRoomEntity.slug;
            final double saleThreshold = publisherRoomEntity.saleThreshold;
            // Publisher takes id, slug, name, then the double saleThreshold.
            publisher = new Publisher(publisherId, slug, name, saleThreshold);
        }
        else {
            publisher = null;
        }

        // Boxed Boolean copied as is, so a null column stays null in the model rather than
        // becoming false.
        final Boolean isFavorite = contentItemRoomEntity.isFavorite;

        final VisitRoomEntity visitRoomEntity = holder.visitRoomEntity;
        Visit visit;
        if (visitRoomEntity != null) {
            final String locatorJson = visitRoomEntity.locatorJson;
            final String welrezoId = visitRoomEntity.welrezoId;
            final String visitId = visitRoomEntity.id;
            final long startedAt = visitRoomEntity.startedAt;
            final long remainedAt = visitRoomEntity.remainedAt;
            final String resourceId = visitRoomEntity.resourceId;
            final Integer chapterId = visitRoomEntity.chapterId;
            // Visit takes visitId first and locatorJson and welrezoId last, unlike the read
            // order. startedAt and remainedAt are both long, so swapping them still compiles.
            visit = new Visit(visitId, startedAt, remainedAt, resourceId, chapterId, locatorJson, welrezoId);
        }
        else {
            visit = null;
        }

        final Integer consumed = contentItemRoomEntity.consumed;

        final BookStoreRoomEntity bookStoreRoomEntity = holder.bookStoreRoomEntity;
        Bookstore bookStore;
        if (bookStoreRoomEntity != null) {
            final String slug = bookStoreRoomEntity.slug;
            final int bookStoreId = bookStoreRoomEntity.id;
            final String name = bookStoreRoomEntity.name;
            bookStore = new Bookstore(bookStoreId, name, slug);
        }
        else {
            bookStore = null;
        }

        final boolean isFree = contentItemRoomEntity.isFree;

        final RatingRoomEntity ratingRoomEntity = holder.ratingRoomEntity;
        Rating rating;
        if (ratingRoomEntity != null) {
            // Rating's six values are passed in the order they are read: id, score, comment, name,
            // createdAt, status.
            rating = new Rating(ratingRoomEntity.id, ratingRoomEntity.score, ratingRoomEntity.comment,
                    ratingRoomEntity.name, ratingRoomEntity.createdAt, ratingRoomEntity.status);
        }
        else {
            rating = null;
        }

        final Integer ratingsCount = contentItemRoomEntity.ratingsCount;

        final EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = holder.ebookOfflineMetadataRoomEntity;
        EbookOfflineMetadata ebookOfflineMetadata;
        if (ebookOfflineMetadataRoomEntity != null) {
            final long licenseExpirationTimestamp = ebookOfflineMetadataRoomEntity.licenseExpirationTimestamp;
            final String licenseId = ebookOfflineMetadataRoomEntity.licenseId;
            final String resourceFileName = ebookOfflineMetadataRoomEntity.resourceFileName;
            // The expiration timestamp is read first but passed last, after licenseId and
            // resourceFileName.
            ebookOfflineMetadata = new EbookOfflineMetadata(licenseId, resourceFileName, licenseExpirationTimestamp);
        }
        else {
            ebookOfflineMetadata = null;
        }

        final Boolean isExclusive = contentItemRoomEntity.isExclusive;
        final String title = contentItemRoomEntity.title;
        final String slug = contentItemRoomEntity.slug;
        final String description = contentItemRoomEntity.description;
        final ContentType type = contentItemRoomEntity.type;
        final String publishedAt = contentItemRoomEntity.publishedAt;
        final Integer pageCount = contentItemRoomEntity.pageCount;
        final Integer duration = contentItemRoomEntity.duration;
        final String finishedAt = contentItemRoomEntity.finishedAt;
        final Float ratingsAvg = contentItemRoomEntity.ratingsAvg;
        final Integer position = contentItemRoomEntity.position;
        // The same map reference this instance holds, shared with every instance that create makes
        // from it.
        final Map extras = this.$extras;
        final String savedImageFileName = contentItemRoomEntity.savedImageFileName;
        // name, image, color, page, qscore, language, sample, resourcesCount,
        // consumedSecondsOfSubscriptionCycle and remoteVisits are not stored and get the
        // constructor's defaults ("" for name, -1 for qscore, null for the others).
        final String welrezoId = contentItemRoomEntity.welrezoId;
        // All 43 arguments are positional: arguments 13 to 21 are authors, tags, subcategories,
        // categories, chapterList, narrator, collection, serial and publisher, and the remaining
        // mapped relations sit at 25, 29, 32 and 42 among the row's own columns. The 40th argument
        // is true here and false in the serial stub above, so the two items also differ in that
        // parameter.
        return new ContentItem(id, title, "", slug, description, type, publishedAt, null, null, null, -1, null, authors, tags,
                subcategories, categories, chapterList, narrator, collection, serial, publisher, null, isFavorite, pageCount,
                visit, consumed, duration, finishedAt, bookStore, isFree, null, rating, ratingsCount, ratingsAvg, position,
                isExclusive, null, extras, null, true, savedImageFileName, ebookOfflineMetadata, welrezoId);
    }
}
