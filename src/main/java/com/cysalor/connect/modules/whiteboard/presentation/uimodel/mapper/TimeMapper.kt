/*
 * Converts countdown and elapsed timer entities into display models. Their hour, minute and second
 * strings come from Long.format, which reads LocaleRepository.currentLanguage on every call, so
 * the output follows whatever language is set when the mapping runs.
 */
package com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper

import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.modules.whiteboard.domain.entity.CountDownTimerEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.TimerEntity
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.CounterTimerUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.EndingTimerUI

/**
 * Negative parts are clamped to 0 before formatting, so an overrun countdown shows "00" instead of
 * "-5". aboutToEnd switches the background, clock colour and identifier colour together.
 */
fun CountDownTimerEntity.toUI(): EndingTimerUI =
    EndingTimerUI(
        isTimeEnded = this.timeEnded,
        hours = (if (hours<0) 0L else hours).format(),
        minutes = (if (minutes<0) 0L else minutes).format(),
        seconds = (if (seconds<0) 0L else seconds).format(),
        background = if (aboutToEnd) R.drawable.bg_count_down_timer_ending else R.drawable.bg_count_down_timer_regular,
        clockColor = if (aboutToEnd) R.color.colorTomato else R.color.colorOceanBlue00,
        clockIdentifierColor = if (aboutToEnd) R.color.colorTomato40 else R.color.colorOceanBlue40,
        extendTimeInMinute = this.extendTimeInMinute
    )

/**
 * Fixed charcoal colours are used and there is no clamping, so a negative part reaches format
 * unchanged.
 */
fun TimerEntity.toUI(): CounterTimerUI = CounterTimerUI(
        hours = hours.format(),
        minutes = minutes.format(),
        seconds = seconds.format(),
        clockColor = R.color.colorCharcoalGrey,
        clockIdentifierColor = R.color.colorCharcoalGrey66,
    )

fun Long.format(): String {
    // Converts the digits through the locale extension for the current language.
    var timeString = this.toString().locale(LocaleRepository.currentLanguage)
    // Only single-character results are padded: 7 becomes "07", or the Arabic zero followed by the
    // digit when Arabic is set. 42 and 120 are left as they are, and -5 is not padded because it
    // is two characters long.
    if (timeString.length <= 1) timeString =
        if (LocaleRepository.currentLanguage == LocaleRepository.LanguageCode.ARABIC.code) "۰$timeString" else "0$timeString"
    return timeString
}
