package com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache

import app.license.LicenseCacheDao

import androidx.room.RoomDatabase

abstract class ReadiumLicenseCacheDatabase : RoomDatabase() {
  /**
   * Single access point for license cache queries.
   */
  abstract fun getLicenseDao(): LicenseCacheDao

  companion object
}
