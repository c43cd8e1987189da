package app.content.ui

/**
 * An event of the content screens' menus and sheets, handed to their callbacks after the sheet is
 * dismissed (ActionResultHandler) or dropped (ErrorActionLambda, NoOpObjectConsumer); written from
 * those calls, which read nothing of it.
 */
interface UiEvent
