package utils

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** The instant of an ISO-8601 date-time with offset, as the API sends it; null if it isn't one. */
fun String.toInstant(): Instant? =
    try {
        OffsetDateTime.parse(this).toInstant()
    } catch (e: DateTimeParseException) {
        null
    }
