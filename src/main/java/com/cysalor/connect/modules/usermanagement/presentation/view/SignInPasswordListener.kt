/*
 * Callbacks a host supplies to the password step: interaction toggling, cancel, valid password,
 * payment error.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

interface SignInPasswordListener {

    fun disableInteraction(disable: Boolean)

    fun onCancel()

    fun onValidPassword()

    fun onPaymentError()
}
