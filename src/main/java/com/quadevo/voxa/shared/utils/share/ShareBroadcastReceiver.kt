/*
 * Turns the broadcast the share chooser sends after the user picks a target into analytics share
 * events. onReceive reads the chosen component, matches the intent data's authority against the
 * share content type values and takes the slug from the last path segment. When both are found, it
 * dispatches one event to the default platforms and a second to the Welrezo platforms. The tracker
 * comes from Koin on first use.
 */
package com.quadevo.voxa.shared.utils.share

import org.koin.core.component.KoinComponent

import analytics.AnalyticsTracker

import com.quadevo.voxa.shared.analytics.AnalyticsConstants
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {
  private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get(AnalyticsTracker::class)
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    intent ?: return
    @Suppress("DEPRECATION")
    val chosenComponent: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

    // When no target app was picked, no event is sent.
    chosenComponent ?: return
    // An authority that matches no entry's eventParamValue leaves contentTypeParam null, so no
    // event is sent.
    val contentTypeParam =
      intent.data?.authority.let { authority ->
        AnalyticsConstants.ShareContentTypeParam.entries.find { it.eventParamValue == authority }
      }
    val shareContentId = intent.getStringExtra("item_id")
    val welrezoId = intent.getStringExtra("welrezo_id")
    val shareContentSlug = intent.data?.lastPathSegment

    // The package name of the chosen app becomes the event's "method" value.
    val shareToApp = chosenComponent.packageName
    // Only the slug and content type are required; id and welrezo_id may still be null.
    if (contentTypeParam != null && shareContentSlug != null) {
      val platforms = analytics.defaultPlatforms
      analytics.dispatch(
        "share",
        platforms,
        listOf(
          "id" to shareContentId,
          "item_id" to shareContentSlug,
          "content_type" to contentTypeParam.eventParamValue,
          "method" to shareToApp,
        ),
      )
      // Welrezo gets its own share event carrying the recommendation id
      analytics.dispatch(
        "share",
        analytics.getPlatforms(AnalyticsPlatformName.WELREZO),
        listOf(
          "id" to shareContentId,
          "welrezo_id" to welrezoId,
        )
      )
    }
  }
}
