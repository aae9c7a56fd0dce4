/*
 * Formats a millisecond length as minutes and seconds.
 */
package com.cysalor.connect.core.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * UTC stops the device time zone from shifting the result, e.g. 75000 gives "01:15"; lengths of an
 * hour or more wrap the minutes.
 */
fun Long.formatTime(): String =
    SimpleDateFormat("mm:ss", Locale("en")).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
