// The kinds of ClickDispatcher.onClick other than 2 (a sort option row) and 3 (a chapter row), moved
// out as written. Library code R8 merged in: 0 (CleverTap's inbox video mute toggle on ExoPlayer 2),
// 1 (Material's Snackbar action: the listener, then dismiss with DISMISS_EVENT_ACTION) and the last
// (Readium's R2EpubPageFragment). Repeats: 4 (OptionViewsBuilder's option click), 5 and 6 (the reader
// tabs' bookmark and contents rows, which PublicationTabFragment opens). Not built (not-yet-built.txt, README).
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.bookmarks.BookmarkListAdapter
import app.chapterlist.ChapterListItemBinder
import app.chapterlist.ChapterListItemModel
import app.notice.NoticeBar
import app.progress.ReadingProgress
import app.progress.ReadingProgressAdapter
import app.ui.options.Option
import app.ui.options.OptionsDialog
import com.google.android.exoplayer2.ExoPlayer
import com.quadevo.voxa.data.models.EBookBookmark
import kotlin.jvm.internal.D_2
import org.readium.r2.navigator.pager.R2EpubPageFragmentKt

            0 -> {
                // Toggles the player between muted and full volume
                val holder = target as PlayerViewHolder
                val player = argument as ExoPlayer?
                val volume: Float = if (player != null) player.volume else 0.0f
                // A null player reads as volume 0, so here the player is non-null. With a null
                // player, only the icon changes in the branch below. A negative volume matches
                // neither branch.
                if (volume > 0.0f) {
                    player!!.volume = 0.0f
                    holder.muteButton.setImageDrawable(
                        ResourcesCompat.getDrawable(holder.container.resources, 2131230916, null)
                    )
                } else if (volume == 0.0f) {
                    player?.volume = 1.0f
                    holder.muteButton.setImageDrawable(
                        ResourcesCompat.getDrawable(holder.container.resources, 2131230917, null)
                    )
                }
            }
            1 -> {
                val bar = target as NoticeBar
                val listener = argument as View.OnClickListener
                // The caller's listener runs before the bar is dismissed.
                listener.onClick(view)
                bar.dismissWithEvent(1)
            }
            4 -> {
                val dialog = target as OptionsDialog
                val option = argument as Option
                // A missing callback throws before dismiss, so the dialog stays open.
                val callback = dialog.optionsCallback
                    ?: throw IllegalArgumentException("Required value was null.")
                callback(option)
                dialog.dismiss()
            }
            5 -> {
                val binder = target as BookmarkListAdapter
                val bookmark = argument as EBookBookmark
                binder.onBookmarkClick(bookmark)
            }
            6 -> {
                val binder = target as ReadingProgressAdapter
                val item = argument as ReadingProgress
                binder.onItemClick(item.value)
            }
            else -> R2EpubPageFragmentKt.a(target as Function3<Any?, D_2, View, Unit>, argument as D_2, view)
