package com.cysalor.connect.core.presentation.view

import androidx.annotation.StringRes

/**
 * Gives view models formatted strings without holding a Context.
 */
interface StringsProvider {
    fun provideString(@StringRes res: Int, vararg args: Any): String
}
