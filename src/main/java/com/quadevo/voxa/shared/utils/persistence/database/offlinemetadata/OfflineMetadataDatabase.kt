/*
 * Declares the Room database for offline metadata: tables for content items, authors, categories,
 * chapters and related records, plus cross-reference tables that link items to authors,
 * categories, subcategories and tags. Callers get the single process-wide instance from
 * getInstance, then reach each table through its DAO accessor. Room generates the bodies of the
 * abstract accessors.
 */
package com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata

import android.content.Context
import app.room.crossref.ContentItemAuthorRef
import app.room.crossref.ContentItemCategoryRef
import app.room.crossref.ContentItemSubcategoryRef
import app.room.crossref.ContentItemTagRef
import app.room.dao.AuthorDao
import app.room.dao.BookStoreDao
import app.room.dao.CategoryDao
import app.room.dao.ChapterDao
import app.room.dao.CollectionDao
import app.room.dao.ContentItemDao
import app.room.dao.EbookOfflineMetadataDao
import app.room.dao.NarratorDao
import app.room.dao.PublisherDao
import app.room.dao.RatingDao
import app.room.dao.SerialDao
import app.room.dao.SubcategoryDao
import app.room.dao.TagDao
import app.room.dao.VisitDao
import app.room.entity.AuthorRoomEntity
import app.room.entity.BookStoreRoomEntity
import app.room.entity.CategoryRoomEntity
import app.room.entity.ChapterRoomEntity
import app.room.entity.CollectionRoomEntity
import app.room.entity.ContentItemRoomEntity
import app.room.entity.EbookOfflineMetadataRoomEntity
import app.room.entity.NarratorRoomEntity
import app.room.entity.PublisherRoomEntity
import app.room.entity.RatingRoomEntity
import app.room.entity.SerialRoomEntity
import app.room.entity.SubcategoryRoomEntity
import app.room.entity.TagRoomEntity
import app.room.entity.VisitRoomEntity

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Any change to these entity classes changes the schema. Room then refuses to open an existing
 * file unless version is raised and a migration is supplied, and the builder below passes none.
 */
@Database(
    entities = [
        ContentItemRoomEntity::class, AuthorRoomEntity::class, BookStoreRoomEntity::class,
        CategoryRoomEntity::class, ChapterRoomEntity::class, CollectionRoomEntity::class,
        EbookOfflineMetadataRoomEntity::class, NarratorRoomEntity::class, PublisherRoomEntity::class,
        RatingRoomEntity::class, SerialRoomEntity::class, SubcategoryRoomEntity::class,
        TagRoomEntity::class, VisitRoomEntity::class, ContentItemAuthorRef::class,
        ContentItemCategoryRef::class, ContentItemSubcategoryRef::class, ContentItemTagRef::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class OfflineMetadataDatabase : RoomDatabase() {
    /**
     * One DAO per table; OfflineMetadataDatabase_Impl returns the app.database *DaoImpl classes
     * (visitDao returns WorkSpecDaoImpl).
     */
    abstract fun bookStoreDao(): BookStoreDao
    abstract fun publisherDao(): PublisherDao
    abstract fun narratorDao(): NarratorDao
    abstract fun categoryDao(): CategoryDao
    abstract fun chapterDao(): ChapterDao
    abstract fun collectionDao(): CollectionDao
    abstract fun ratingDao(): RatingDao
    abstract fun serialDao(): SerialDao
    abstract fun subcategoryDao(): SubcategoryDao
    abstract fun tagDao(): TagDao
    abstract fun authorDao(): AuthorDao
    abstract fun ebookOfflineMetadataDao(): EbookOfflineMetadataDao
    abstract fun visitDao(): VisitDao
    abstract fun contentItemDao(): ContentItemDao

    companion object {
        /**
         * The SQLite file name in app storage; renaming it would open a new, empty database and
         * leave the old file in place.
         */
        private const val DATABASE_NAME = "offline_metadata_database"

        /**
         * Volatile so that an instance built under the lock by one thread is seen by other threads
         * reading it without the lock.
         */
        @Volatile
        private var instance: OfflineMetadataDatabase? = null

        /**
         * The app's one instance, built through Room on first use.
         */
        fun getInstance(context: Context): OfflineMetadataDatabase =
            instance ?: synchronized(this) {
                // The second null check, inside the lock, stops two threads that both saw null
                // from each building a database on the same file. The application context keeps
                // the singleton from holding on to an Activity.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    OfflineMetadataDatabase::class.java,
                    DATABASE_NAME,
                ).build().also { instance = it }
            }
    }
}
