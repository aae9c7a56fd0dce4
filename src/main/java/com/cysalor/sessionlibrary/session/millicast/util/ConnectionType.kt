package com.cysalor.sessionlibrary.session.millicast.util

/**
 * NOT_CONNECTED comes from a lost network or a null isWifiConnected result.
 */
enum class ConnectionType {
    /** No active network connection.  */
    NOT_CONNECTED,

    /** Connection type is Cellular.  */
    CELLULAR,

    /** Connection type is WiFi.  */
    WIFI
}
