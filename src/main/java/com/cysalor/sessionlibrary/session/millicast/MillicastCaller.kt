package com.cysalor.sessionlibrary.session.millicast

import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Wraps a call in a completable and return it back.
 */
fun completableFrom(scheduler: Scheduler, action: () -> Unit): Completable {
    // Runs action on scheduler at each subscription; thrown exceptions reach onError.
    return Completable.fromAction { action() }.subscribeOn(scheduler)
}
