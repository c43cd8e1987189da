package app.cache

import android.content.Intent
import app.diagnostics3.LoadErrorEvent
import com.quadevo.voxa.data.models.ChapterWithDRMToken
import com.quadevo.voxa.data.models.ContentItem
import app.locale3.ContentItemIdentifier

/** State kept in memory for the app session only; a restart clears it. */
class VolatileMemoryCache {
    /** Playback load errors of this session, oldest first. */
    val playbackLoadErrors = ArrayList<LoadErrorEvent>()

    /** Downloads whose removal is still pending. */
    var remainingDownloadRemovals = 0

    /** A notification tapped while it could not be opened yet (logged out, other tab). */
    var notificationIntent: Intent? = null

    /** A link (ACTION_VIEW) that waits for the deep-link tab or for the sign-in. */
    var deepLinkIntent: Intent? = null

    private val contentItems = HashMap<String, ContentItem>()

    /** Keeps [item] under its id, for a screen or the player that gets only the id. */
    fun put(item: ContentItem) {
        contentItems[item.id] = item
    }

    /** The item last kept under [id], if any. */
    operator fun get(id: String): ContentItem? = contentItems[id]

    /** A title opened from a page's list (the series page's recommendations): kept for its page. */
    fun onItemOpened(item: ContentItem) = put(item)

    /** The daily goal picked on the onboarding time target page, read by the summary page. */
    var selectedGoal: app.onboarding.IconTextModel? = null

    /** Set when the recommended titles of onboarding must be fetched again. */
    @JvmField
    var dirty = false

    /** DRM tokens fetched for chapter streams this session, newest last (MediaItemBuilder). */
    val chapterTokens = ArrayList<ChapterWithDRMToken>()

    /** The content item opened last in this session, which error reports name. */
    var lastOpenedContentItem: ContentItemIdentifier? = null

    private var userList: app.usecase.UserListRs? = null

    /** The user list fetched last this session (CachedUserListUseCase), null before the first fetch. */
    fun getUserList(): app.usecase.UserListRs? = userList

    fun setUserList(list: app.usecase.UserListRs) {
        userList = list
    }
}
