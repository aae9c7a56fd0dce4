/*
 * Holds one render state of the password-creation step, set by CreatePasswordViewModel.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

data class CreatePasswordUIModel(val showLoading: Boolean, val error: Int?, val showNextPage: Boolean, val returnToEmailStep: Boolean = false)
