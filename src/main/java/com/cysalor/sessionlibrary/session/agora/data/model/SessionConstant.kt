/*
 * Groups constants: the preference key under which the uid is stored, and an error code.
 */
package com.cysalor.sessionlibrary.session.agora.data.model

object SessionConstant {

    object PrefManager {
        const val PREF_PROPERTY_UID = "pOCXx_uid"
    }
    object AppError{
        const val NO_NETWORK_CONNECTION = 3
    }
}
