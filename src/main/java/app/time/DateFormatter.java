/*
 * Turns timestamp strings into display text in the device's zone and locale. formatTimestamp
 * parses to an Instant, places it in the system default zone and formats it with the given
 * pattern, and formatOrNull turns blank results into null. Parse or format failures are logged and
 * yield an empty string instead of an exception.
 */
package app.time;

import android.content.res.Resources;

import app.locale2.StoreLocaleManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.DebugLog;
import utils.InstantParsingKt;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DateFormatter {

    public static final String formatTimestamp(String str, String str2) {
        String string;
        String str3 = str;
        try {
            // A null input skips parsing and reaches formatZonedDateTime as a null zoned time,
            // which returns an empty string.
            Instant parseInstant = str3 != null ? InstantParsingKt.toInstant(str3) : null;
            string = formatZonedDateTime(parseInstant != null ? parseInstant.atZone(ZoneId.systemDefault()) : null, str2);
        } catch (Exception e) {
            DebugLog.error();
            string = "";
        }
        return string;
    }

    public static final String formatOrNull(String str, String str2) {
        String formatTimestamp = formatTimestamp(str, str2);
        // So a null input, a parse or pattern failure, and output that is only whitespace all
        // become null.
        return StringsKt.isBlank(formatTimestamp) ? null : formatTimestamp;
    }

    public static String formatZonedDateTime(ZonedDateTime zonedDateTime, String str) {
        String string;
        String str2 = str;
        if (zonedDateTime != null) {
            try {
                DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(str2);
                // The first locale of the system configuration is used, not the app's own
                // resources, with Locale.getDefault as the fallback when it is null.
                Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
                if (locale == null) {
                    locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                }
                string = zonedDateTime.format(ofPattern.withLocale(locale));
            } catch (Exception e) {
                    DebugLog.error();
                return "";
            }
        } else {
            string = null;
        }
        return string != null ? string : "";
    }
}
