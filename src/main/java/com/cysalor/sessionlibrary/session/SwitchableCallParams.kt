/*
 * Holds the parameters passed to CysalorSwitchableCallProvider.initCall; as a data class it gets
 * equality and copy.
 */
package com.cysalor.sessionlibrary.session

data class SwitchableCallParams constructor(val streamID: String, val authToken: String, val accountId: String, val holdMicOnNoPublisher: Boolean)
