package app.content.ui

/** An item of the content lists, handed to an item callback (NoOpItemConsumer, written from it). */
interface ItemModel
