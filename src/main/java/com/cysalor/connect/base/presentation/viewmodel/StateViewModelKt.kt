/*
 * Maps an error to a string resource: the no-connection message for NotDeliveredRequest, otherwise
 * a generic message.
 */
package com.cysalor.connect.base.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.core.domian.NotDeliveredRequest

fun getDefaultErrorMessages(err: Throwable): Int {
    return when (err) {
        is NotDeliveredRequest -> R.string.msgNoInternetConnection
        else -> R.string.msgSomethingWentWrong
    }
}
