package com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata

import app.database.AuthorDaoImpl
import app.database.BookStoreDaoImpl
import app.database.CategoryDaoImpl
import app.database.ChapterDaoImpl
import app.database.CollectionDaoImpl
import app.database.EbookOfflineMetadataDao
import app.database.NarratorDao
import app.database.OfflineMetadataDao
import app.database.PublisherDao
import app.database.RatingDao
import app.database.SerialDao
import app.database.SubcategoryDao
import app.database.TagDao
import app.database.WorkSpecDaoImpl

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass; obtain instances through Room's database builder rather
 * than subclassing by hand.
 */
abstract class OfflineMetadataDatabase : RoomDatabase() {
    /**
     * Each property's DAO is fixed by its declared type, for example downloadDao returns
     * BookStoreDaoImpl.
     */
    abstract val downloadDao: BookStoreDaoImpl
    abstract val trackDao: PublisherDao
    abstract val assetDao: NarratorDao
    abstract val chapterDao: CategoryDaoImpl
    abstract val progressDao: ChapterDaoImpl
    abstract val settingsDao: CollectionDaoImpl
    abstract val segmentDao: RatingDao
    abstract val pendingDao: SerialDao
    abstract val statusDao: SubcategoryDao
    abstract val errorDao: TagDao
    abstract val cacheDao: AuthorDaoImpl
    abstract val licenseDao: EbookOfflineMetadataDao
    abstract val queueDao: WorkSpecDaoImpl
    abstract val bookmarkDao: OfflineMetadataDao

    /**
     * The empty companion lets extensions be declared on OfflineMetadataDatabase.Companion.
     */
    companion object
}
