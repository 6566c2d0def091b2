/*
 * Holds one calendar cell: a date paired with its inMonth flag.
 */
package com.solravan.mobile.ui

import java.time.LocalDate

internal data class CalendarDay(val date: LocalDate, val inMonth: Boolean)
