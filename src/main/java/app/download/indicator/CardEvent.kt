package app.download.indicator

/** Marks an action that a content card or its contextual menu hands to its handler. */
interface CardEvent
