/*
 * A media3 player control view for the docked mini player that finds its child views after
 * inflation and wires a Compose cover, a loading indicator and a play/pause button. showChapter
 * puts the chapter title and author into the text views. It also stores the item and chapter index
 * in Compose state. The companion's accessors expose that state to the cover's content lambda, so
 * reads there recompose it. The click handler reads playerState, which is set from outside this
 * class.
 */
package com.quadevo.voxa.shared.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.media3.ui.PlayerControlView

import app.compose.preview.dockPlayerContentLambda
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.playerservice.DockPlayerState
import com.quadevo.voxa.data.models.ContentItem

class VoxaDockPlayerControlView
constructor(context: Context, attrs: AttributeSet?) : PlayerControlView(context, attrs, 0) {
  // Null until the first dock state arrives (MainActivityEventHandler compares it before setting).
  var playerState: DockPlayerState? = null
  // These lateinit fields are set only in onFinishInflate; reading any of them before inflation
  // finishes throws UninitializedPropertyAccessException.
  lateinit var coverComposeView: ComposeView
  lateinit var titleTextView: TextView
  lateinit var authorTextView: TextView
  lateinit var playPauseButton: ImageView
  lateinit var loadingIndicatorComposeView: ComposeView
  // These are backed by mutableStateOf so Compose readers going through the companion see changes;
  // being private, they are written only by showChapter.
  private var rootPlayingContentItem by mutableStateOf<ContentItem?>(null)
  private var currentChapterIndex by mutableStateOf<Int?>(null)

  override fun onFinishInflate() {
    super.onFinishInflate()

    // The !! makes a layout that lacks any of these ids fail here during inflation rather than
    // later.
    coverComposeView = findViewById<ComposeView>(R.id.dock_player_album_cover)!!
    coverComposeView.setContent {
      dockPlayerContentLambda(1, this@VoxaDockPlayerControlView)()
    }
    titleTextView = findViewById<TextView>(R.id.dock_player_title)!!
    authorTextView = findViewById<TextView>(R.id.dock_player_author)!!
    playPauseButton = findViewById<ImageView>(R.id.dock_player_play_button)!!
    loadingIndicatorComposeView =
      findViewById<ComposeView>(R.id.dock_player_loading_indicator)!!
    loadingIndicatorComposeView.setContent {
      LoadingIndicator(stringResource(R.string.buffering_loading_indicator_title))
    }

    // Play while paused, pause otherwise (playing or loading).
    playPauseButton.setOnClickListener { if (playerState == DockPlayerState.PAUSED) player?.play() else player?.pause() }
  }

  // The text views change at once, while the two state writes recompose any composition that read
  // them, such as the cover.
  fun showChapter(chapterIndex: Int, item: ContentItem?) {
    titleTextView.text = displayTitle(chapterIndex, item)
    authorTextView.text = displaySubtitle(chapterIndex, item)
    rootPlayingContentItem = item
    currentChapterIndex = chapterIndex
  }

  private fun displayTitle(chapterIndex: Int, item: ContentItem?): String = app.util.chapterTitle(chapterIndex, item)

  private fun displaySubtitle(chapterIndex: Int, item: ContentItem?): String = app.util.chapterAuthor(chapterIndex, item)

  // The cover's state as DockPlayerContentLambda reads it (Compose state: the read recomposes it).
  companion object {
    fun rootPlayingContentItemOf(view: VoxaDockPlayerControlView): ContentItem? = view.rootPlayingContentItem

    fun currentChapterIndexOf(view: VoxaDockPlayerControlView): Int? = view.currentChapterIndex
  }
}
