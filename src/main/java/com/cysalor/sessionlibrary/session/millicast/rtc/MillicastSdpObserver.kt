/*
 * A base SDP observer that leaves onCreateSuccess abstract, so each subclass decides what to do
 * with a created session description. The other three callbacks only log. Failures are not
 * reported back to the caller and show up only in the logs.
 */
package com.cysalor.sessionlibrary.session.millicast.rtc

import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource.MILLICAST
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

internal abstract class MillicastSdpObserver: SdpObserver {
    /**
     * Subclasses must override this one; set-success and both failure callbacks already have a
     * logging body.
     */
    abstract override fun onCreateSuccess(sessionDescription: SessionDescription)

    override fun onSetSuccess() {
        Timber.d("Done Setting SDP")
        CysalorLogger.info(MILLICAST, "Done Setting SDP")
    }

    override fun onCreateFailure(s: String) {
        // Unlike onSetFailure, a create failure goes only to the logger, not to Timber.
        CysalorLogger.error(MILLICAST, "MillicastSdpObserver onCreateFailure()", s)
    }

    override fun onSetFailure(s: String) {
        Timber.d("Failed to set SDP $s")
        CysalorLogger.error(MILLICAST, "MillicastSdpObserver onSetFailure()", s)
    }
}
