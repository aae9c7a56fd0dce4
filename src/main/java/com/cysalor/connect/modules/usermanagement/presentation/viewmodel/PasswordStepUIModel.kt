/*
 * Password-step screen state; the view model sets only one non-default field per instance.
 */
package com.cysalor.connect.modules.usermanagement.presentation.viewmodel

data class PasswordStepUIModel(
    val showLoading: Boolean = false,
    val error: Int? = null,
    val showNextPage: Boolean = false,
    val returnToEmailStep: Boolean = false
)
