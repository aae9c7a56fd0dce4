/*
 * Converts between Date and String using the language from LocaleRepository.currentLanguage as the
 * formatting locale.
 */
package com.cysalor.connect.core.extension

import com.cysalor.connect.core.data.repository.LocaleRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds a new formatter on each call, so no formatter is shared between calls, and month and day
 * names follow the current language.
 */
fun Date.convertToUiDate(dateFormat: String = "yyyy-MM-dd \u2022 hh:mm a"): String =
    SimpleDateFormat(dateFormat, Locale(LocaleRepository.currentLanguage)).format(this)

fun String.convertToDate(dateTimeFormat: String = "yyyy-MM-dd'T'HH:mm"): Date? {
    val format = SimpleDateFormat(dateTimeFormat, Locale(LocaleRepository.currentLanguage))
    // Text that does not match the pattern gives null instead of an exception, so callers must
    // handle a missing date.
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}
