/*
 * Checks the extensions that read server dates as year-month-day, write them in a requested
 * pattern, turn day/month/year back into the server form, and tell today from tomorrow.
 */
package com.calteto.lyc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The date rules the home, event and coupon labels rest on. */
class ExtensionsTest {
    @Test
    fun backEndDatesAreReadAsYearMonthDayAndWrittenInTheAskedForm() {
        assertEquals("05-03-2026", "2026-03-05".convertDataFormat())
        assertEquals("05/03", "2026-03-05".convertDataFormat("dd/MM"))
        assertEquals("", "".convertDataFormat())
        assertEquals("2026-03-05", "05/03/2026".convertDataBackEndFormat())
    }

    @Test
    fun tomorrowRollsOverTheEndOfTheMonthAndYear() {
        // The last day of the year makes the next day fall in a new month and a new year at once.
        val lastDay = "2026-12-31".toDate()
        assertTrue(lastDay.checkIfIsToday("2026-12-31"))
        assertTrue(lastDay.checkIfIsTomorrow("2027-01-01"))
        assertFalse(lastDay.checkIfIsToday("2027-01-01"))
    }
}
