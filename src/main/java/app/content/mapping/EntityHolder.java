/*
 * Holds one content item row together with its related Room rows: author, tag, subcategory,
 * category and chapter lists, the single narrator, collection, serial, publisher, visit,
 * bookstore, rating and ebook offline metadata rows, and four lists of cross-reference rows
 * linking the item to authors, tags, subcategories and categories. The class only stores these
 * values. equals, hashCode and toString each cover all eighteen fields in constructor parameter
 * order, which differs from the field declaration order. Two holders are equal when every field
 * pair is equal or both null, and lists match only with the same elements in the same order.
 */
package app.content.mapping;

import app.room.crossref.ContentItemAuthorRef;
import app.room.crossref.ContentItemCategoryRef;
import app.room.crossref.ContentItemSubcategoryRef;
import app.room.crossref.ContentItemTagRef;
import app.room.entity.BookStoreRoomEntity;
import app.room.entity.ChapterRoomEntity;
import app.room.entity.TagRoomEntity;
import app.room.entity.SubcategoryRoomEntity;
import app.room.entity.CategoryRoomEntity;
import app.room.entity.AuthorRoomEntity;
import app.room.entity.CollectionRoomEntity;
import app.room.entity.ContentItemRoomEntity;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.entity.NarratorRoomEntity;
import app.room.entity.PublisherRoomEntity;
import app.room.entity.RatingRoomEntity;
import app.room.entity.SerialRoomEntity;
import app.room.entity.VisitRoomEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EntityHolder {
    /**
     * Fields are declared in a different order from the constructor parameters; equals, hashCode
     * and toString follow the constructor order, so a new field needs a place in the constructor
     * and all three methods.
     */
    public final BookStoreRoomEntity bookStoreRoomEntity;
    public final List<CategoryRoomEntity> categoryRoomEntities;
    public final CollectionRoomEntity collectionRoomEntity;
    /**
     * The one field that hashCode reads without a null check.
     */
    public final ContentItemRoomEntity contentItemRoomEntity;
    /**
     * Cross-reference rows for the author link; this and the other three Ref lists are compared
     * and hashed separately from the matching entity lists.
     */
    public final List<ContentItemAuthorRef> contentItemXAuthorRoomEntities;
    public final List<ContentItemCategoryRef> contentItemXCategoryRoomEntities;
    public final List<ContentItemSubcategoryRef> contentItemXSubcategoryRoomEntities;
    public final List<ContentItemTagRef> contentItemXTagRoomEntities;
    public final EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity;
    /**
     * Null and an empty list are different values here: equals treats them as unequal, and
     * hashCode adds 0 for null but 1 for an empty list, as the List contract requires.
     */
    public final List<AuthorRoomEntity> authorRoomEntities;
    public final NarratorRoomEntity narratorRoomEntity;
    public final PublisherRoomEntity publisherRoomEntity;
    public final SerialRoomEntity serialRoomEntity;
    public final List<SubcategoryRoomEntity> subcategoryRoomEntities;
    public final List<TagRoomEntity> tagRoomEntities;
    public final List<ChapterRoomEntity> chapterRoomEntities;
    public final RatingRoomEntity ratingRoomEntity;
    public final VisitRoomEntity visitRoomEntity;

    /**
     * The lists are stored as the given references, not copied. A caller that keeps changing one
     * of these lists changes this holder's equality and hash. Every argument except
     * contentItemRoomEntity may be null.
     */
    public EntityHolder(final ContentItemRoomEntity contentItemRoomEntity, final List authorRoomEntities, final List tagRoomEntities, final List subcategoryRoomEntities, final List categoryRoomEntities, final List chapterRoomEntities, final NarratorRoomEntity narratorRoomEntity, final CollectionRoomEntity collectionRoomEntity, final SerialRoomEntity serialRoomEntity, final PublisherRoomEntity publisherRoomEntity, final VisitRoomEntity visitRoomEntity, final BookStoreRoomEntity bookStoreRoomEntity, final RatingRoomEntity ratingRoomEntity, final EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity, final List contentItemXAuthorRoomEntities, final List contentItemXTagRoomEntities, final List contentItemXSubcategoryRoomEntities, final List contentItemXCategoryRoomEntities) {
        super();
        // Plain reference assignment in parameter order with no checks, so a bad argument shows up
        // only later, such as a null contentItemRoomEntity failing in hashCode.
        this.contentItemRoomEntity = contentItemRoomEntity;
        this.authorRoomEntities = authorRoomEntities;
        this.tagRoomEntities = tagRoomEntities;
        this.subcategoryRoomEntities = subcategoryRoomEntities;
        this.categoryRoomEntities = categoryRoomEntities;
        this.chapterRoomEntities = chapterRoomEntities;
        this.narratorRoomEntity = narratorRoomEntity;
        this.collectionRoomEntity = collectionRoomEntity;
        this.serialRoomEntity = serialRoomEntity;
        this.publisherRoomEntity = publisherRoomEntity;
        this.visitRoomEntity = visitRoomEntity;
        this.bookStoreRoomEntity = bookStoreRoomEntity;
        this.ratingRoomEntity = ratingRoomEntity;
        this.ebookOfflineMetadataRoomEntity = ebookOfflineMetadataRoomEntity;
        this.contentItemXAuthorRoomEntities = contentItemXAuthorRoomEntities;
        this.contentItemXTagRoomEntities = contentItemXTagRoomEntities;
        this.contentItemXSubcategoryRoomEntities = contentItemXSubcategoryRoomEntities;
        this.contentItemXCategoryRoomEntities = contentItemXCategoryRoomEntities;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity shortcut: a holder equals itself without comparing its eighteen fields.
        if (this == o) {
            return true;
        }
        // Rejects null and any other type; because the class is final, no subclass can make the
        // comparison asymmetric.
        if (!(o instanceof EntityHolder)) {
            return false;
        }
        final EntityHolder entityHolder = (EntityHolder)o;
        final ContentItemRoomEntity otherContentItemRoomEntity = entityHolder.contentItemRoomEntity;
        // Intrinsics.areEqual is true when both sides are null and otherwise calls equals on the
        // first, so a null field never throws here. Fields are compared in constructor order and
        // the first mismatch returns false.
        if (!Intrinsics.areEqual(this.contentItemRoomEntity, otherContentItemRoomEntity)) {
            return false;
        }
        // List.equals compares element by element in order, so the same author rows in a different
        // order make two holders unequal.
        if (!Intrinsics.areEqual(authorRoomEntities, entityHolder.authorRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(tagRoomEntities, entityHolder.tagRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(subcategoryRoomEntities, entityHolder.subcategoryRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(categoryRoomEntities, entityHolder.categoryRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(chapterRoomEntities, entityHolder.chapterRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(narratorRoomEntity, entityHolder.narratorRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(collectionRoomEntity, entityHolder.collectionRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(serialRoomEntity, entityHolder.serialRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(publisherRoomEntity, entityHolder.publisherRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(visitRoomEntity, entityHolder.visitRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(bookStoreRoomEntity, entityHolder.bookStoreRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(ratingRoomEntity, entityHolder.ratingRoomEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(ebookOfflineMetadataRoomEntity, entityHolder.ebookOfflineMetadataRoomEntity)) {
            return false;
        }
        // The cross-reference lists are checked after every entity field; two holders with equal
        // author entities but different link rows are still unequal.
        if (!Intrinsics.areEqual(contentItemXAuthorRoomEntities, entityHolder.contentItemXAuthorRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentItemXTagRoomEntities, entityHolder.contentItemXTagRoomEntities)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentItemXSubcategoryRoomEntities, entityHolder.contentItemXSubcategoryRoomEntities)) {
            return false;
        }
        // Reaching this point means the seventeen earlier checks passed, so the last comparison
        // decides the result.
        return Intrinsics.areEqual(contentItemXCategoryRoomEntities, entityHolder.contentItemXCategoryRoomEntities);
    }

    @Override
    public final int hashCode() {
        // Called directly, so a holder with a null contentItemRoomEntity throws
        // NullPointerException here, while equals handles that case.
        final int hashCode = contentItemRoomEntity.hashCode();
        final List authorRoomEntities = this.authorRoomEntities;
        // Starts at 0 and is set only when the last list is non-null, so a null
        // contentItemXCategoryRoomEntities adds 0, like every other null field.
        int hashCode2 = 0;
        int hashCode3;
        if (authorRoomEntities == null) {
            // Each null field contributes 0, the same convention as Objects.hashCode.
            hashCode3 = 0;
        }
        else {
            hashCode3 = authorRoomEntities.hashCode();
        }
        final List tagRoomEntities = this.tagRoomEntities;
        int hashCode4;
        if (tagRoomEntities == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = tagRoomEntities.hashCode();
        }
        final List subcategoryRoomEntities = this.subcategoryRoomEntities;
        int hashCode5;
        if (subcategoryRoomEntities == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = subcategoryRoomEntities.hashCode();
        }
        final List categoryRoomEntities = this.categoryRoomEntities;
        int hashCode6;
        if (categoryRoomEntities == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = categoryRoomEntities.hashCode();
        }
        final List chapterRoomEntities = this.chapterRoomEntities;
        int hashCode7;
        if (chapterRoomEntities == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = chapterRoomEntities.hashCode();
        }
        final NarratorRoomEntity narratorRoomEntity = this.narratorRoomEntity;
        int hashCode8;
        if (narratorRoomEntity == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = narratorRoomEntity.hashCode();
        }
        final CollectionRoomEntity collectionRoomEntity = this.collectionRoomEntity;
        int hashCode9;
        if (collectionRoomEntity == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = collectionRoomEntity.hashCode();
        }
        final SerialRoomEntity serialRoomEntity = this.serialRoomEntity;
        int hashCode10;
        if (serialRoomEntity == null) {
            hashCode10 = 0;
        }
        else {
            hashCode10 = serialRoomEntity.hashCode();
        }
        final PublisherRoomEntity publisherRoomEntity = this.publisherRoomEntity;
        int hashCode11;
        if (publisherRoomEntity == null) {
            hashCode11 = 0;
        }
        else {
            hashCode11 = publisherRoomEntity.hashCode();
        }
        final VisitRoomEntity visitRoomEntity = this.visitRoomEntity;
        int hashCode12;
        if (visitRoomEntity == null) {
            hashCode12 = 0;
        }
        else {
            hashCode12 = visitRoomEntity.hashCode();
        }
        final BookStoreRoomEntity bookStoreRoomEntity = this.bookStoreRoomEntity;
        int hashCode13;
        if (bookStoreRoomEntity == null) {
            hashCode13 = 0;
        }
        else {
            hashCode13 = bookStoreRoomEntity.hashCode();
        }
        final RatingRoomEntity ratingRoomEntity = this.ratingRoomEntity;
        int hashCode14;
        if (ratingRoomEntity == null) {
            hashCode14 = 0;
        }
        else {
            hashCode14 = ratingRoomEntity.hashCode();
        }
        final EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = this.ebookOfflineMetadataRoomEntity;
        int hashCode15;
        if (ebookOfflineMetadataRoomEntity == null) {
            hashCode15 = 0;
        }
        else {
            hashCode15 = ebookOfflineMetadataRoomEntity.hashCode();
        }
        final List contentItemXAuthorRoomEntities = this.contentItemXAuthorRoomEntities;
        int hashCode16;
        if (contentItemXAuthorRoomEntities == null) {
            hashCode16 = 0;
        }
        else {
            hashCode16 = contentItemXAuthorRoomEntities.hashCode();
        }
        final List contentItemXTagRoomEntities = this.contentItemXTagRoomEntities;
        int hashCode17;
        if (contentItemXTagRoomEntities == null) {
            hashCode17 = 0;
        }
        else {
            hashCode17 = contentItemXTagRoomEntities.hashCode();
        }
        final List contentItemXSubcategoryRoomEntities = this.contentItemXSubcategoryRoomEntities;
        int hashCode18;
        if (contentItemXSubcategoryRoomEntities == null) {
            hashCode18 = 0;
        }
        else {
            hashCode18 = contentItemXSubcategoryRoomEntities.hashCode();
        }
        final List contentItemXCategoryRoomEntities = this.contentItemXCategoryRoomEntities;
        if (contentItemXCategoryRoomEntities != null) {
            hashCode2 = contentItemXCategoryRoomEntities.hashCode();
        }
        // Folds the eighteen hashes in constructor order as h = h * 31 + next, with int overflow
        // wrapping. Example: with a content item hash of 5 and every other field null, the result
        // is 5 * 31^17 as a wrapped int; making authorRoomEntities an empty list adds 31^16 to
        // that, since an empty list hashes to 1. Equal holders get equal hashes because every
        // field is hashed with the same equals and hashCode pair that equals uses.
        return ((((((((((((((((hashCode * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode10) * 31 + hashCode11) * 31 + hashCode12) * 31 + hashCode13) * 31 + hashCode14) * 31 + hashCode15) * 31 + hashCode16) * 31 + hashCode17) * 31 + hashCode18) * 31 + hashCode2;
    }

    @Override
    public final String toString() {
        // Writes the fields as name=value pairs in constructor order; null fields print as "null"
        // through StringBuilder.append(Object), and lists and entities use their own toString, so
        // a holder with many chapters gives a long string.
        final StringBuilder sb = new StringBuilder();
        sb.append("EntityHolder(contentItemRoomEntity=");
        sb.append(this.contentItemRoomEntity);
        sb.append(", authorRoomEntities=");
        sb.append(this.authorRoomEntities);
        sb.append(", tagRoomEntities=");
        sb.append(this.tagRoomEntities);
        sb.append(", subcategoryRoomEntities=");
        sb.append(this.subcategoryRoomEntities);
        sb.append(", categoryRoomEntities=");
        sb.append(this.categoryRoomEntities);
        sb.append(", chapterRoomEntities=");
        sb.append(this.chapterRoomEntities);
        sb.append(", narratorRoomEntity=");
        sb.append(this.narratorRoomEntity);
        sb.append(", collectionRoomEntity=");
        sb.append(this.collectionRoomEntity);
        sb.append(", serialRoomEntity=");
        sb.append(this.serialRoomEntity);
        sb.append(", publisherRoomEntity=");
        sb.append(this.publisherRoomEntity);
        sb.append(", visitRoomEntity=");
        sb.append(this.visitRoomEntity);
        sb.append(", bookStoreRoomEntity=");
        sb.append(this.bookStoreRoomEntity);
        sb.append(", ratingRoomEntity=");
        sb.append(this.ratingRoomEntity);
        sb.append(", ebookOfflineMetadataRoomEntity=");
        sb.append(this.ebookOfflineMetadataRoomEntity);
        sb.append(", contentItemXAuthorRoomEntities=");
        sb.append(this.contentItemXAuthorRoomEntities);
        sb.append(", contentItemXTagRoomEntities=");
        sb.append(this.contentItemXTagRoomEntities);
        sb.append(", contentItemXSubcategoryRoomEntities=");
        sb.append(this.contentItemXSubcategoryRoomEntities);
        sb.append(", contentItemXCategoryRoomEntities=");
        sb.append(this.contentItemXCategoryRoomEntities);
        // Closes the parenthesis opened after the class name.
        sb.append(')');
        return sb.toString();
    }
}
