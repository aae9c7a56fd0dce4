package com.cysalor.connect.modules.sessions.presentation.viewmodel

/**
 * Action codes for a session; start and cancel must stay distinct.
 */
const val ACTION_START = 1
const val ACTION_CANCEL = 0
