/*
 * The states a call can report, emitted through CysalorCallProvider.startCall's Flowable.
 */
package com.cysalor.sessionlibrary.session

enum class CallStatus {
    NotStarted,
    Starting,
    Ready,
    Connected,
    Disconnected,
    FailedToReConnect,
    Ended
}
