/*
 * Flattens one ContentItem model into the Room entities and join rows needed to store it, as a
 * suspend lambda run on a coroutine. invokeSuspend first builds the main item row, replacing each
 * nested object by its id, then converts every nested list and single object into its own entity,
 * and last derives the cross-reference rows from the converted entity lists. Everything is
 * returned together in one EntityHolder. Absent input stays absent: a null list or nested object
 * yields null in the holder, while an empty list yields empty entity and join lists.
 */
package app.content.mapping;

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

import app.room.crossref.ContentItemAuthorRef;
import app.room.crossref.ContentItemCategoryRef;
import app.room.crossref.ContentItemSubcategoryRef;
import app.room.crossref.ContentItemTagRef;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.Author;
import com.quadevo.voxa.data.models.Bookstore;
import com.quadevo.voxa.data.models.Category;
import com.quadevo.voxa.data.models.Chapter;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block taking a coroutine scope and continuation and producing an EntityHolder; the
 * mapper and item are fixed at construction and reused by create.
 */
public final class ContentItemMapper2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EntityHolder>, Object> {
    public final ContentItem contentItem;
    public final ContentItemRoomMapper mapper;

    public ContentItemMapper2(ContentItemRoomMapper mapper, ContentItem contentItem, Continuation continuation) {
        // Arity 2 matches the two parameters of Function2.
        super(2, continuation);
        this.mapper = mapper;
        this.contentItem = contentItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the body never suspends, so obj is
        // otherwise only the Unit passed by invoke.
        ResultKt.throwOnFailure(obj);
        ContentItemRoomMapper mapper = this.mapper;
        ContentItem item = this.contentItem;
        // Dereferencing the mapper makes a null mapper throw NullPointerException before any
        // mapping work.
        mapper.getClass();
        String id = item.getId();
        String title = item.getTitle();
        String slug = item.getSlug();
        String description = item.getDescription();
        ContentType type = item.getType();
        String publishedAt = item.getPublishedAt();
        String savedImageFileName = item.getSavedImageFileName();
        Narrator narrator = item.getNarrator();
        // Nested objects are stored by id only: each of these foreign keys is null when the nested
        // object is absent, and the object itself becomes a separate entity further down.
        Integer narratorId = narrator != null ? Integer.valueOf(narrator.getId()) : null;
        Collection collection = item.getCollection();
        Integer collectionId = collection != null ? Integer.valueOf(collection.getId()) : null;
        ContentItem serial = item.getSerial();
        // The serial is itself a ContentItem; only its id goes into this row, and below only its
        // id, slug and title become a SerialRoomEntity.
        String serialId = serial != null ? serial.getId() : null;
        Publisher publisher = item.getPublisher();
        String publisherId = publisher != null ? publisher.getId() : null;
        Boolean favorite = item.isFavorite();
        // A null favorite flag is stored as false, so the row never carries an unknown favorite
        // state.
        boolean isFavorite = favorite != null ? favorite.booleanValue() : false;
        Integer pageCount = item.getPageCount();
        Visit lastPosition = item.getLastPosition();
        String lastPositionId = lastPosition != null ? lastPosition.getId() : null;
        Integer consumed = item.getConsumed();
        Integer duration = item.get_duration();
        String finishedAt = item.getFinishedAt();
        Bookstore bookstore = item.getBookstore();
        Integer bookstoreId = bookstore != null ? Integer.valueOf(bookstore.getId()) : null;
        boolean isFree = item.isFree();
        Rating rating = item.getRating();
        Integer ratingId = rating != null ? Integer.valueOf(rating.getId()) : null;
        Integer ratingsCount = item.getRatingsCount();
        Float ratingsAvg = item.getRatingsAvg();
        Integer position = item.getPosition();
        Boolean isExclusive = item.isExclusive();
        String welrezoId = item.getWelrezoId();
        // The positional argument order must match the entity constructor; swapping two fields of
        // the same type, such as serialId and publisherId, would compile but store wrong data.
        ContentItemRoomEntity contentItemEntity = new ContentItemRoomEntity(id, title, slug, description, type, publishedAt, narratorId, collectionId, serialId, publisherId, isFavorite, pageCount, lastPositionId, consumed, duration, finishedAt, bookstoreId, isFree, savedImageFileName, ratingId, ratingsCount, ratingsAvg, position, isExclusive, welrezoId);
        List<Author> list = item.getAuthors();
        // Stays null when the model has no author list, so the holder and the join rows for
        // authors are null too.
        List authorEntities = null;
        if (list != null) {
            Iterable source = list;
            // collectionSizeOrDefault presizes the list to the source size when it is a
            // Collection, otherwise to 10.
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                Author author = (Author) element;
                destination.add(new AuthorRoomEntity(author.getId(), author.getSlug(), author.getName(), author.getNationality()));
            }
            authorEntities = (List) destination;
        }
        List<Tag> tags = item.getTags();
        List tagEntities = null;
        if (tags != null) {
            Iterable source = tags;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                Tag tag = (Tag) element;
                destination.add(new TagRoomEntity(tag.getId(), tag.getSlug(), tag.getName()));
            }
            tagEntities = (List) destination;
        }
        List<Subcategory> subcategories = item.getSubcategories();
        List subcategoryEntities = null;
        if (subcategories != null) {
            Iterable source = subcategories;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                Subcategory subcategory = (Subcategory) element;
                destination.add(new SubcategoryRoomEntity(subcategory.getId(), subcategory.getSlug(), subcategory.getName()));
            }
            subcategoryEntities = (List) destination;
        }
        List<Category> categories = item.getCategories();
        List categoryEntities = null;
        if (categories != null) {
            Iterable source = categories;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                Category category = (Category) element;
                // Categories keep their page value alongside id, slug and name.
                destination.add(new CategoryRoomEntity(category.getId(), category.getSlug(), category.getName(), category.getPage()));
            }
            categoryEntities = (List) destination;
        }
        List<Chapter> ownChapters = item.getOwnChapters();
        List chapterEntities = null;
        if (ownChapters != null) {
            Iterable source = ownChapters;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                Chapter chapter = (Chapter) element;
                // Each chapter row takes its content item id from the parent item, not from the
                // chapter, so all rows point at the item being stored; the two trailing fields
                // start out null.
                destination.add(new ChapterRoomEntity(chapter.getId(), item.getId(), chapter.getTitle(), chapter.getPosition(), chapter.getDuration(), chapter.getUrl(), null, null));
            }
            chapterEntities = (List) destination;
        }
        Narrator narrator2 = item.getNarrator();
        // The narrator entity uses the same id already written into the item row as narratorId,
        // keeping the two consistent.
        NarratorRoomEntity narratorEntity = narrator2 != null ? new NarratorRoomEntity(narrator2.getId(), narrator2.getSlug(), narrator2.getName(), narrator2.getCelebrity()) : null;
        Collection collection2 = item.getCollection();
        CollectionRoomEntity collectionEntity = collection2 != null ? new CollectionRoomEntity(collection2.getId(), collection2.getSlug(), collection2.getName()) : null;
        ContentItem serial2 = item.getSerial();
        SerialRoomEntity serialEntity = serial2 != null ? new SerialRoomEntity(serial2.getId(), serial2.getSlug(), serial2.getTitle()) : null;
        Publisher publisher2 = item.getPublisher();
        PublisherRoomEntity publisherEntity = publisher2 != null ? new PublisherRoomEntity(publisher2.getId(), publisher2.getSlug(), publisher2.getName(), publisher2.getSaleThreshold()) : null;
        Visit visit = item.getLastPosition();
        VisitRoomEntity visitEntity = null;
        if (visit != null) {
            // A stored visit needs its id
            if (visit.getId() == null) {
                // One last position without an id aborts the whole mapping with
                // IllegalArgumentException instead of writing a visit row without a key.
                throw new IllegalArgumentException("Required value was null.");
            }
            // Every visit field is copied as is, including the locator JSON string.
            visitEntity = new VisitRoomEntity(visit.getId(), visit.getStartedAt(), visit.getRemainedAt(), visit.getResourceId(), visit.getChapterId(), visit.getLocatorJson(), visit.getWelrezoId());
        }
        Bookstore bookstore2 = item.getBookstore();
        BookStoreRoomEntity bookstoreEntity = bookstore2 != null ? new BookStoreRoomEntity(bookstore2.getId(), bookstore2.getSlug(), bookstore2.getName()) : null;
        Rating rating2 = item.getRating();
        // The rating keeps its score, comment, name, creation time and status as one row
        // referenced by ratingId above.
        RatingRoomEntity ratingEntity = rating2 != null ? new RatingRoomEntity(rating2.getId(), rating2.getScore(), rating2.getComment(), rating2.getName(), rating2.getCreatedAt(), rating2.getStatus()) : null;
        EbookOfflineMetadata offlineMetadata = item.getEbookOfflineMetadata();
        EbookOfflineMetadataRoomEntity offlineMetadataEntity = null;
        if (offlineMetadata != null) {
            String contentItemId = item.getId();
            // The metadata row is keyed by the item id; a null id throws here.
            Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
            offlineMetadataEntity = new EbookOfflineMetadataRoomEntity(offlineMetadata.getLicenseExpirationTimestamp(), contentItemId, offlineMetadata.getLicenseId(), offlineMetadata.getResourceFileName());
        }
        // Join rows are built from the converted entities, one per entity: for 3 authors with ids
        // 5, 8 and 9 on item "a", this gives refs (a,5), (a,8), (a,9). A null author list leaves
        // the refs null.
        List authorContentRefs = null;
        if (authorEntities != null) {
            Iterable source = authorEntities;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                AuthorRoomEntity authorEntity = (AuthorRoomEntity) element;
                destination.add(new ContentItemAuthorRef(item.getId(), authorEntity.id));
            }
            authorContentRefs = (List) destination;
        }
        List tagContentRefs = null;
        // Tag refs pair the item id with each converted tag's id, so duplicate tags in the input
        // give duplicate refs.
        if (tagEntities != null) {
            Iterable source = tagEntities;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                TagRoomEntity tagEntity = (TagRoomEntity) element;
                destination.add(new ContentItemTagRef(item.getId(), tagEntity.id));
            }
            tagContentRefs = (List) destination;
        }
        List subcategoryContentRefs = null;
        // Same pattern for subcategories; an empty list gives an empty ref list, not null.
        if (subcategoryEntities != null) {
            Iterable source = subcategoryEntities;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                SubcategoryRoomEntity subcategoryEntity = (SubcategoryRoomEntity) element;
                destination.add(new ContentItemSubcategoryRef(item.getId(), subcategoryEntity.id));
            }
            subcategoryContentRefs = (List) destination;
        }
        List categoryContentRefs = null;
        // Category refs follow the same one-per-entity rule as authors, tags and subcategories.
        if (categoryEntities != null) {
            Iterable source = categoryEntities;
            List destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (Object element : source) {
                CategoryRoomEntity categoryEntity = (CategoryRoomEntity) element;
                destination.add(new ContentItemCategoryRef(item.getId(), categoryEntity.id));
            }
            categoryContentRefs = (List) destination;
        }
        // Argument order matches the holder's constructor: item row, the five entity lists, the
        // seven single entities, the offline metadata, then the four join lists.
        return new EntityHolder(contentItemEntity, authorEntities, tagEntities, subcategoryEntities, categoryEntities, chapterEntities, narratorEntity, collectionEntity, serialEntity, publisherEntity, visitEntity, bookstoreEntity, ratingEntity, offlineMetadataEntity, authorContentRefs, tagContentRefs, subcategoryContentRefs, categoryContentRefs);
    }

    /**
     * Returns a fresh instance bound to the given continuation with the same mapper and item; the
     * scope value is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContentItemMapper2(this.mapper, this.contentItem, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super EntityHolder> continuation) {
        // Creates the instance and runs its body at once with Unit; since the body never suspends,
        // the holder is returned directly.
        return ((ContentItemMapper2) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
