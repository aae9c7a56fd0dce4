/*
 * The error carrying a fixed message for a session that could not be started.
 */
package com.cysalor.sessionlibrary.session

class SessionNotStarted : Throwable("Session couldn't be started")
