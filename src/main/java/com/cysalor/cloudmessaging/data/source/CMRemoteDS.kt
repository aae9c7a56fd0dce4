package com.cysalor.cloudmessaging.data.source

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * The push service: this install's token.
 */
class CMRemoteDS @Inject constructor() {

    /** The listener runs where the task completes, so no main looper is needed. */
    fun getToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(Executor { it.run() }) { task ->
            if (task.isSuccessful) emitter.onSuccess(task.result!!) else emitter.onError(task.exception!!)
        }
    }
}
