package com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store

/**
 * Selects the create or update path when syncing with local data.
 */
enum class SyncWithLocalMode {
  CREATE,
  UPDATE,
}
