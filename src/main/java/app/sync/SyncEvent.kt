package app.sync

/**
 * A change that ContentItemSyncer.events announces to the view models: an item entered or left the
 * library, was finished or unfinished, was downloaded or removed, or the visits reached the server.
 */
interface SyncEvent
