/*
 * Holds a span of years, months, days and hours and turns it into display text or an end date. The
 * text is built part by part, with each positive part formatted through its plural resource and
 * joined by single spaces. The end-date methods add years, then months, then days, and they do not
 * use hours.
 */
package com.quadevo.voxa.data.models

import android.content.Context
import android.os.Parcelable

import com.quadevo.voxa.R

import java.time.LocalDateTime
import java.time.ZonedDateTime

import kotlinx.parcelize.Parcelize

import app.network.PluralText

@Parcelize
data class TimeStructure(
    val years: Int = 0,
    val months: Int = 0,
    val days: Int = 0,
    val hours: Int = 0
) : Parcelable {

    /**
     * Puts the separator only after an earlier part, so years=0 and months=2 give no leading
     * space.
     */
    private fun addSpaceIfNeeded(stringBuilder: StringBuilder) {
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append(" ")
        }
    }

    /**
     * Parts that are zero or negative are skipped, so when none is positive the result is empty.
     */
    fun getFormattedTime(context: Context): String {
        val stringBuilder = StringBuilder()
        if (years > 0) {
            PluralText(R.plurals.years, years).format(context).let(stringBuilder::append)
        }
        if (months > 0) {
            addSpaceIfNeeded(stringBuilder)
            PluralText(R.plurals.months, months).format(context).let(stringBuilder::append)
        }
        if (days > 0) {
            addSpaceIfNeeded(stringBuilder)
            PluralText(R.plurals.days, days).format(context).let(stringBuilder::append)
        }
        if (hours > 0) {
            addSpaceIfNeeded(stringBuilder)
            PluralText(R.plurals.hours, hours).format(context).let(stringBuilder::append)
        }
        return stringBuilder.toString()
    }

    /**
     * Each plus call clamps to the last valid day of the month, so Jan 31 with months=1 and days=1
     * becomes Feb 28 and then Mar 1 in a non-leap year.
     */
    fun getEndDateFromNow(): LocalDateTime {
        return LocalDateTime.now()
            .plusYears(years.toLong())
            .plusMonths(months.toLong())
            .plusDays(days.toLong())
    }

    fun getEndDateFrom(zonedDateTime: ZonedDateTime): ZonedDateTime {
        return zonedDateTime
            .plusYears(years.toLong())
            .plusMonths(months.toLong())
            .plusDays(days.toLong())
    }
}
