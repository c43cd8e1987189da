package app.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import app.locale2.StoreLocaleManager
import com.quadevo.voxa.shared.utils.notification.ResourceNotificationType

/**
 * Reads where a tapped notification leads (MainActivity's deepLinkResolver). A notification's
 * intent names its resource with the extras "resource_type" (a ResourceNotificationType, any case)
 * and "slug" (required by every type but REFERRAL). The target is the resource's link on the
 * store's website (StoreLocaleManager.buildUrl of "<type path>/<slug>"), matched against the
 * navigation graph of the shown tab, whose destinations declare those links.
 */
class NotificationDeepLinkResolver(private val localizationManager: StoreLocaleManager) {

    /** True for an intent that names a known resource type, with a slug when the type needs one. */
    fun isValidNotificationIntent(intent: Intent): Boolean {
        val type = resourceType(intent) ?: return false
        return !type.requiresSlug || !intent.getStringExtra(SLUG).isNullOrBlank()
    }

    /** The destination and arguments the notification opens; null when the graph has no match. */
    fun getNotificationNavigationConfig(navigator: NavController?, intent: Intent): NavigationConfig? {
        if (navigator == null || !isValidNotificationIntent(intent)) return null
        val type = resourceType(intent) ?: return null
        val path = type.contentPageDeepLinkTypePath?.name ?: type.listDeepLinkTypePath?.name ?: type.resourceType
        val slug = intent.getStringExtra(SLUG)
        val link = localizationManager.buildUrl(if (slug.isNullOrBlank()) path else "$path/$slug")
        val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build()
        val match = navigator.graph.matchDeepLink(request) ?: return null
        return NavigationConfig(match.destination.id, match.matchingArgs ?: Bundle())
    }

    private fun resourceType(intent: Intent): ResourceNotificationType? {
        val name = intent.getStringExtra(RESOURCE_TYPE) ?: return null
        return ResourceNotificationType.entries.firstOrNull { it.resourceType == name.lowercase() }
    }

    private companion object {
        const val RESOURCE_TYPE = "resource_type"
        const val SLUG = "slug"
    }
}
