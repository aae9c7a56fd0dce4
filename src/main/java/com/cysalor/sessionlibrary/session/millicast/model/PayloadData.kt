/*
 * Holds a name, an SDP string and a codec together.
 */
package com.cysalor.sessionlibrary.session.millicast.model

data class PayloadData(val name: String, val sdp: String, val codec: String)
