/*
 * Records a user's app status in Firestore as a new document under the session's
 * Events/Users/<user>/AppStatus path, wrapped in a Completable. The write runs on each
 * subscription, so subscribing twice adds two documents. The Completable completes or fails from
 * the Firestore task's listeners.
 */
package com.cysalor.connect.modules.whiteboard.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.cysalor.connect.modules.whiteboard.data.model.AppStatusModel
import com.cysalor.connect.modules.whiteboard.domain.entity.params.AppStatusParam
import com.cysalor.connect.modules.whiteboard.domain.repository.AppStatusRepository
import io.reactivex.Completable
import javax.inject.Inject
import timber.log.Timber

class AppStatusRepositoryImpl @Inject constructor(
    private val fireStore: FirebaseFirestore
) : AppStatusRepository {

    override fun sendAppStatus(appStatusParam: AppStatusParam): Completable =
        Completable.create { emitter ->
            val appStatusModel = AppStatusModel(appStatusParam.appStatus, Timestamp.now())
            fireStore.collection(appStatusParam.sessionId.orEmpty()).document("Events")
                .collection("Users").document(appStatusParam.userId.orEmpty()).collection("AppStatus")
                .add(appStatusModel)
                .addOnSuccessListener {
                    Timber.d("FireStore : app status [ ${appStatusParam.appStatus.name} ] sent successfully")
                    emitter.onComplete()
                }
                .addOnFailureListener {
                    Timber.e("FireStore : Failed to send app status [ ${appStatusParam.appStatus.name} ] with error $it")
                    // tryOnError drops the error instead of sending it to the global handler when
                    // the subscriber is already gone.
                    emitter.tryOnError(it)
                }
        }

}
