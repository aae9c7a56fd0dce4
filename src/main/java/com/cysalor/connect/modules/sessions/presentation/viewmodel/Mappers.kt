/*
 * Turns a SessionUIState into the display-ready SessionUIModel. Status color, background and
 * action label come from SessionType, while the description and start date are formatted through
 * StringsProvider. toText is not used by toUIModel, which takes the state's statusNameLocalized
 * for the status text.
 */
package com.cysalor.connect.modules.sessions.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.convertToUiDate
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.core.presentation.view.StringsProvider
import java.util.Date

/**
 * startingDate holds epoch milliseconds. It is wrapped in Date, formatted with the app's
 * date_format pattern, then inserted into session_start_date.
 */
fun SessionUIState.toUIModel(stringsProvider: StringsProvider): SessionUIModel = SessionUIModel(
    id = id,
    title = title,
    sessionType = sessionType,
    statusText = statusNameLocalized,
    statusColor = sessionType.toTextColor(),
    statusBg = sessionType.toBG(),
    positiveActionText = sessionType.toPositiveText(),
    description = getSessionDescription(stringsProvider),
    startingDate = stringsProvider.provideString(
        R.string.session_start_date,
        Date(startingDate).convertToUiDate(
            TutoringApplication.instance.getString(R.string.date_format)
        )
    )
)

/**
 * Builds session_description from the subject, a student phrase and a duration phrase. Outside
 * Arabic, each number is passed through locale for the current language before its unit, so 5
 * students with unit "students" gives "5 students".
 */
fun SessionUIState.getSessionDescription(stringsProvider: StringsProvider): String {
    // In Arabic, counts of one or two are carried by the unit word itself
    val students = if (LocaleRepository.currentLanguage == "ar" && studentsNumber <= 2) {
        studentsUnit
    } else {
        "${studentsNumber.toString().locale(LocaleRepository.currentLanguage)} $studentsUnit"
    }
    // Same rule as the student phrase: in Arabic, a duration of two or less, zero and negatives
    // included, yields only durationUnit.
    val durationFormatter = if (LocaleRepository.currentLanguage == "ar" && duration <= 2) {
        durationUnit
    } else {
        "${duration.toString().locale(LocaleRepository.currentLanguage)} $durationUnit"
    }
    return stringsProvider.provideString(
        R.string.session_description,
        subject,
        students,
        durationFormatter
    )
}

/**
 * Scheduled and NextToStart share the scheduled label, color and background here. Only
 * toPositiveText tells them apart.
 */
fun SessionType.toText(): Int = when (this) {
    SessionType.Going -> R.string.session_status_in_progress
    SessionType.Scheduled, SessionType.NextToStart -> R.string.session_status_scheduled
}

fun SessionType.toTextColor(): Int = when (this) {
    SessionType.Going -> R.color.colorPrimary
    SessionType.Scheduled, SessionType.NextToStart -> R.color.colorPeaGreen
}

fun SessionType.toBG(): Int = when (this) {
    SessionType.Going -> R.drawable.shape_session_status_inprogress_bg
    SessionType.Scheduled, SessionType.NextToStart -> R.drawable.shape_session_status_scheduled_bg
}

/**
 * A null result means Scheduled sessions get no positive action label.
 */
fun SessionType.toPositiveText(): Int? = when (this) {
    SessionType.Going -> R.string.session_btn_join
    SessionType.Scheduled -> null
    SessionType.NextToStart -> R.string.session_btn_start
}
