package com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store

/**
 * Holds the content item store's sync mode, which callers name ContentItemRoomStore.SyncWithLocalMode.
 */
object ContentItemRoomStore {
  /**
   * Selects the create or update path when syncing with local data.
   */
  enum class SyncWithLocalMode {
    CREATE,
    UPDATE,
  }
}
