/*
 * Parcelable language entry for the UI; isSelected is a var, so selection changes in place.
 */
package com.cysalor.connect.modules.main.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageUI(
    val id: Int,
    val name: String,
    val qualifier: String,
    var isSelected: Boolean = false
) : Parcelable
