/*
 * The base for provider-specific call parameters; subclasses override both fields.
 */
package com.cysalor.sessionlibrary.session

abstract class SessionCallParams constructor(open val isBroadcaster: Boolean, open val channelID: String)
