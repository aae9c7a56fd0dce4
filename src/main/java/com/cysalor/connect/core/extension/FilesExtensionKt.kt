package com.cysalor.connect.core.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The locale is fixed to English here, unlike the date helpers, so output ignores the app
 * language.
 */
fun Long.formatTime(): String =
    SimpleDateFormat("mm:ss", Locale("en")).format(Date(this))
