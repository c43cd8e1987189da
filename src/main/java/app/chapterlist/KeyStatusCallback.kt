package app.chapterlist

/** The base of the chapter list's events (ChapterListViewModel.chapters): new rows, a chosen chapter. */
abstract class KeyStatusCallback
