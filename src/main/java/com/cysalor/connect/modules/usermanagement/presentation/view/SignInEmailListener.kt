package com.cysalor.connect.modules.usermanagement.presentation.view

/**
 * Each callback routes to the next step, and the email, userId and portalId values are passed to
 * it unchanged.
 */
interface SignInEmailListener {
    /**
     * Disable touch interaction with the user interface
     */
    fun disableInteraction(disable: Boolean)

    /**
     * The user email already exists. Navigate to [SignInPasswordStepFragment]
     */
    fun onExistingEducator(email: String, userId: String, portalId: String)

    /**
     * The user email is new. Navigate to [CreatePasswordFragment]
     */
    fun onNewEducator(email: String, userId: String, portalId: String)
}
