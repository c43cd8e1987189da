/*
 * Room database with one entity table of ebook cache metadata, exposed through its license DAO and
 * a single lazily built process-wide instance.
 */
package com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache

import android.content.Context
import app.license.LicenseCacheDao
import ebook.cache.EbookCacheMetadataEntity

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EbookCacheMetadataEntity::class], version = 1, exportSchema = false)
abstract class ReadiumLicenseCacheDatabase : RoomDatabase() {
  abstract fun getLicenseDao(): LicenseCacheDao

  companion object {
    private const val DATABASE_NAME = "readium_license_cache_database"

    @Volatile
    private var instance: ReadiumLicenseCacheDatabase? = null

    /**
     * The app's one instance, built through Room on first use.
     */
    fun getInstance(context: Context): ReadiumLicenseCacheDatabase =
      instance ?: synchronized(this) {
        // The second null check inside the lock lets a thread that waited behind another builder
        // reuse that instance instead of building another; applicationContext keeps the instance
        // from holding an activity.
        instance ?: Room.databaseBuilder(
          context.applicationContext,
          ReadiumLicenseCacheDatabase::class.java,
          DATABASE_NAME,
        ).build().also { instance = it }
      }
  }
}
