/*
 * Turns a book or a section into a localized share link and opens the system share sheet for it.
 * shareBook and shareSection each check the item type and build the link through buildPath. Each
 * then formats a share message, an email subject and an email body from string resources and hands
 * them all to startShare. startShare sends the plain-text message through a chooser and gives the
 * listed social and mail apps their own text. It also asks the chooser to notify
 * ShareBroadcastReceiver with the item's analytics type, slug and ids once a target is picked.
 */
package app.share;

import androidx.core.os.BundleKt;

import app.locale2.StoreLocaleManager;

import app.persistence.SharedPrefsPersistence;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.quadevo.voxa.shared.analytics.AnalyticsConstants;
import com.quadevo.voxa.shared.utils.share.ShareBroadcastReceiver;
import com.quadevo.voxa.shared.utils.share.ShareItemType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

/**
 * socialPackages and emailPackages key the chooser's replacement extras by package name, so a
 * package in both sets would end up with the email bundle, because it is written second and
 * replaces the first.
 */
public final class ShareIntentHelper {

    /**
     * Resolves the share strings, owns the broadcast PendingIntent and starts the chooser;
     * startActivity from a non-activity context needs the FLAG_ACTIVITY_NEW_TASK that startShare
     * adds.
     */
    public final Context context;

    /**
     * Turns the relative path built in buildPath into the full share URL.
     */
    public final StoreLocaleManager localization;

    public final SharedPrefsPersistence sharedPrefs;

    // Apps that receive only the link as share text.
    public static final Set socialPackages;
    // Mail apps that receive a subject and a body.
    public static final Set emailPackages;

    static { socialPackages = SetsKt.setOf(new String[] {"com.facebook.katana", "com.facebook.lite", "com.linkedin.android", "com.twitter.android", "com.twitter.android.lite", "com.zhiliaoapp.musically", "com.snapchat.android", "com.reddit.frontpage"}); emailPackages = SetsKt.setOf(new String[] {"com.microsoft.office.outlook", "com.google.android.gm", "com.yahoo.mobile.client.android.mail", "com.samsung.android.email.provider", "com.easilydo.mail", "ch.protonmail.android", "android.email"}); }

    public ShareIntentHelper(Context context, SharedPrefsPersistence sharedPrefsPersistence, StoreLocaleManager localizationManager) { super();
        this.context = context;
        sharedPrefs = sharedPrefsPersistence;
        localization = localizationManager;
    }

    /**
     * Accepts only AUDIOBOOK and SERIAL and throws IllegalArgumentException for anything else
     * before building anything. The link has one segment after the type path, the slug: slug
     * "my-book" gives "<type path>/my-book" before localization. The message and the email body
     * both carry the link, and the body also carries the author. itemId and welrezoId are passed
     * on to the chooser callback.
     */
    public final void shareBook(ShareModel shareItem, final ShareItemType shareItemType) { if (!(CollectionsKt.listOf(new ShareItemType[] {ShareItemType.AUDIOBOOK, ShareItemType.SERIAL}).contains(shareItemType))) { throw new IllegalArgumentException("Failed requirement."
                .toString()); } String url = buildPath(shareItemType, shareItem.slug); String title = shareItem.title; String message = context.getString(2132018057, title, url); String emailSubject = context.getString(2132018056, title); String emailBody = context.getString(2132018055, title, shareItem.attachedAuthor, url); startShare(message, url, emailSubject, emailBody, shareItemType, shareItem.slug, shareItem.itemId, shareItem.welrezoId);}

  /**
   * buildPath prefixes each component with a slash, so "crime" and "noir" give "<type
   * path>/crime/noir". shareSection returns silently on a null slug, before the type check, and
   * then accepts only SUBCATEGORY and CONTENT_SECTION. The slug is split on "_" with empty pieces
   * kept and must give exactly two non-blank parts. "fiction_crime" becomes two components, while
   * "a_b_c" (three parts) or "fiction_" (blank second part) shares nothing. startShare does
   * nothing for a blank message and adds app-specific extras only for a non-blank link, or for
   * both subject and body non-blank.
   */
  public final String buildPath(final ShareItemType shareItemType, final String ...itemPath) { StringBuilder pathBuilder = new StringBuilder(shareItemType.getPath()); for (final String pathComponent : itemPath) { pathBuilder.append("/" + pathComponent); } return localization.buildUrl(pathBuilder.toString()); } public final void shareSection(ShareModel shareItem, final ShareItemType shareItemType) { String slug = shareItem.slug; if (slug == null) { return; } if (!(CollectionsKt.listOf(new ShareItemType[] {ShareItemType.SUBCATEGORY, ShareItemType.CONTENT_SECTION}).contains(shareItemType))) { throw new IllegalArgumentException("Failed requirement."
                .toString()); } List parts = StringsKt.split(slug, new String[] {"_"}, false, 0); Iterable partsIterable = (Iterable)
            parts; if (!(partsIterable instanceof Collection) || !((Collection) partsIterable).isEmpty()) { for (final String part : (Iterable<String>) partsIterable) { if (StringsKt.isBlank(part)) { return; } } } if (parts.size() != 2)
              { return; } String[] pathParts = (String[]) ((Collection) parts).toArray(new String[0]); String url = buildPath(shareItemType, Arrays.copyOf(pathParts, pathParts.length)); String title = shareItem.title; String message = context.getString(2132018063, title, url); String emailSubject = context.getString(2132018062, title); String emailBody = context.getString(2132018061, title, url); startShare(message, url, emailSubject, emailBody, shareItemType, shareItem.slug, null, null); } public final void startShare(String message, final String shareItemUrl, final String emailSubject, final String emailBody, final ShareItemType shareItemType, final String slug, final String itemId, final String welrezoId) { if ((!StringsKt.isBlank(message) ? message : null) == null)
          { return; } AnalyticsConstants.ShareContentTypeParam contentType; switch (shareItemType) { case AUDIOBOOK: contentType = AnalyticsConstants.ShareContentTypeParam.AUDIOBOOK; break; case EBOOK: contentType = AnalyticsConstants.ShareContentTypeParam.EBOOK; break; case CATEGORY: contentType = AnalyticsConstants.ShareContentTypeParam.CATEGORY; break; case SUBCATEGORY: contentType = AnalyticsConstants.ShareContentTypeParam.SUBCATEGORY; break; case CONTENT_SECTION: contentType = AnalyticsConstants.ShareContentTypeParam.CONTENT_SECTION; break; case AUTHOR: contentType = AnalyticsConstants.ShareContentTypeParam.AUTHOR; break; case NARRATOR: contentType = AnalyticsConstants.ShareContentTypeParam.NARRATOR; break; case PUBLISHER: contentType = AnalyticsConstants.ShareContentTypeParam.PUBLISHER; break; case COLLECTION: contentType = AnalyticsConstants.ShareContentTypeParam.COLLECTION; break; case SERIAL: contentType = AnalyticsConstants.ShareContentTypeParam.SERIAL; break; default: throw new NoWhenBranchMatchedException(); } Intent intent = new Intent("android.intent.action.SEND"); intent.setType("text/plain"); intent.putExtra("android.intent.extra.TEXT", message); Intent shareIntent = new Intent("com.quadevo.voxa.action.SHARE_COMPONENT", Uri.parse("share://" + contentType.getEventParamValue() + "/" + slug), context, ShareBroadcastReceiver.class); shareIntent.putExtra("item_id", itemId); shareIntent.putExtra("welrezo_id", welrezoId); Intent shareViaOtherApp = Intent.createChooser(intent, null, PendingIntent.getBroadcast(context, 1, shareIntent, (Build.VERSION.SDK_INT >= 31) ? 33554432 | 134217728 :
                                PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender()); Bundle socialBundle = new Bundle(); if (shareItemUrl != null && !StringsKt.isBlank(shareItemUrl)) { for (String packageName : (Set<String>) socialPackages) { socialBundle.putBundle(packageName, BundleKt.bundleOf(new Pair("android.intent.extra.TEXT", shareItemUrl))); } } if (emailSubject != null && !StringsKt.isBlank(emailSubject) && emailBody != null && !StringsKt.isBlank(emailBody)) { for (String packageName : (Set<String>) emailPackages) { socialBundle.putBundle(packageName, BundleKt.bundleOf(new Pair("android.intent.extra.SUBJECT", emailSubject), new Pair("android.intent.extra.TEXT", emailBody))); } } shareViaOtherApp.putExtra("android.intent.extra.REPLACEMENT_EXTRAS", socialBundle); shareViaOtherApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); /* the helper holds the application's context (Koin) */ context.startActivity(shareViaOtherApp); }
}
