/*
 * Stores and reads a shared whiteboard session in Firestore, using one collection per session id.
 * That collection holds a "Drawing" document with the board settings, and under it an "Actions"
 * subcollection with one document per shape, image or clear action, keyed by the action's id. Each
 * call wraps a Firestore task in an RxJava Single or Completable, which succeeds in the task's
 * success listener and errors in its failure listener. A cached DrawingParam is shared across
 * calls: setDrawingDimens or getDrawingParams fills it, and sendActionClear and saveVideoDuration
 * copy it and write it back, so one of the first two must run before them.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import com.cysalor.connect.modules.whiteboard.data.model.AddImageModel
import com.cysalor.connect.modules.whiteboard.data.model.ClearAllModel
import com.cysalor.connect.modules.whiteboard.data.model.CreateShapeModel
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingParam
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class FireBaseDrawingDS @Inject constructor(private val fireStore: FirebaseFirestore) {

    /**
     * Cached copy of the Drawing document; sendActionClear and saveVideoDuration change one field
     * of it and then rewrite the whole document from it.
     */
    private var drawingParam: DrawingParam? = null

    fun setDrawingDimens(sessionDrawingDimensParam: SessionDrawingDimensParam): Single<Boolean> {
        return Single.create { emitter ->
            val reference = fireStore.collection(sessionDrawingDimensParam.sessionID)
                .document(DRAWING_DOCUMENT)
            drawingParam = DrawingParam(
                lastClearId = sessionDrawingDimensParam.lastClearId,
                width = sessionDrawingDimensParam.width,
                height = sessionDrawingDimensParam.height,
            )
            // set replaces the whole Drawing document, and the Single reports true only once
            // Firestore confirms the write.
            reference.set(drawingParam!!).addOnSuccessListener {
                emitter.onSuccess(true)
            }.addOnFailureListener { exception ->
                emitter.tryOnError(exception)
            }
        }

    }

    fun sendActionClear(sessionId: String, model: ClearAllModel): Single<Boolean> {
        return Single.create { emitter ->
            val reference = fireStore.collection(sessionId).document(DRAWING_DOCUMENT)
            // Recording the clear's id as lastClearId lets later replays skip every earlier
            // action; after a clear with id 40, for example, getPreviousDrawing queries only ids
            // above 40.
            drawingParam = drawingParam?.copy(lastClearId = model.id)
            // Nothing listens for this write's result; the Single follows only the action write
            // below.
            reference.set(drawingParam!!)
            // The clear is also stored as an action under its own id, so it sits in the same
            // id-ordered sequence as shapes and images.
            reference.collection(DRAWING_ACTIONS).document(model.id.toString()).set(model)
                .addOnSuccessListener {
                    Timber.d("DocumentSnapshot Completed successfully written!")
                    emitter.onSuccess(true)
                }
                .addOnFailureListener { e: Exception ->
                    Timber.d("StoreFailure $e")
                    emitter.tryOnError(e)
                }
        }
    }

    fun sendDrawingAction(sessionId: String, createShape: CreateShapeModel): Single<Boolean> {
        // The document key is the shape's id, so sending a shape with an id already stored
        // overwrites that action instead of adding a second one.
        return Single.create { emitter ->
            fireStore.collection(sessionId).document(DRAWING_DOCUMENT)
                .collection(DRAWING_ACTIONS).document(createShape.id.toString())
                .set(createShape).addOnSuccessListener {
                    Timber.d("DocumentSnapshot Completed successfully written!")
                    emitter.onSuccess(true)
                }
                .addOnFailureListener { e: Exception ->
                    Timber.d("StoreFailure $e")
                    emitter.tryOnError(e)
                }
        }
    }


    fun sendDrawingImage(sessionId: String, imageModel: AddImageModel): Single<Boolean> {
        return Single.create { emitter ->
            val reference = fireStore.collection(sessionId)
                .document(DRAWING_DOCUMENT)
            reference.collection(DRAWING_ACTIONS).document(imageModel.id.toString())
                .set(imageModel)
                .addOnSuccessListener {
                    Timber.d("DocumentSnapshot Completed successfully written!")
                    emitter.onSuccess(true)
                }
                .addOnFailureListener { e: Exception ->
                    Timber.d("StoreFailure $e")
                    emitter.tryOnError(e)
                }
        }
    }


    fun getDrawingParams(sessionID: String): Single<DrawingParam> {
        return Single.create {
            fireStore.collection(sessionID).document(DRAWING_DOCUMENT)
                .get().addOnSuccessListener { querySnapShot ->
                    val json = querySnapShot.data?.let { Gson().toJson(it, MutableMap::class.java) }

                    val savedParam = if (json != null) Gson().fromJson(json, DrawingParam::class.java) else null

                    if (savedParam != null) {
                        drawingParam = savedParam
                        it.onSuccess(savedParam)
                    }else {
                        // With no stored document the cache is cleared, and the caller gets a
                        // DrawingParam built from three zeros instead of an error.
                        drawingParam = savedParam
                        it.onSuccess(DrawingParam(0, 0,0))
                    }
                }.addOnFailureListener { exception ->
                    it.tryOnError(exception)
                }
        }
    }


    fun getPreviousDrawing(sessionID: String, lastClearId: Int): Single<List<String>> {
        return Single.create {
            val actionJsons = mutableListOf<String>()
            val query = getChannelInstanceQuery(sessionID, lastClearId)
            // Sorting by the same id field used in the filter returns actions in ascending id
            // order, so they can be replayed in sequence.
            query.orderBy(ACTION_ID_Key).get().addOnSuccessListener { querySnapShot ->
                querySnapShot.documents.forEach { snapShot ->
                    val json = snapShot.data?.let { data ->
                        Gson().toJson(data, MutableMap::class.java)
                    }
                    // Snapshots without data are skipped; if nothing matches, an empty list is
                    // emitted.
                    if (json != null) actionJsons.add(json)
                }
                it.onSuccess(actionJsons)
            }.addOnFailureListener { exception ->
                it.tryOnError(exception)
            }
        }
    }

    /**
     * The filter is strictly greater than clearedId, so the clear action with that id is left out;
     * with clearedId 0, every action with a positive id is returned.
     */
    private fun getChannelInstanceQuery(sessionID: String, clearedId: Int): Query {
        return fireStore.collection(sessionID)
            .document(DRAWING_DOCUMENT)
            .collection(DRAWING_ACTIONS)
            .whereGreaterThan(ACTION_ID_Key, clearedId)
    }


    fun saveVideoDuration(sessionID: String,videoDuration: Long): Completable{
        return Completable.create { emitter ->
            val reference = fireStore.collection(sessionID)
                .document(DRAWING_DOCUMENT)
            // This depends on drawingParam having been filled earlier; copy keeps the other
            // fields, and the whole document is then rewritten.
            drawingParam = drawingParam!!.copy(videoDuration = videoDuration)
            reference.set(drawingParam!!)
                .addOnSuccessListener {
                    emitter.onComplete()
                }.addOnFailureListener { exception ->
                    emitter.tryOnError(exception)
                }
        }
    }

    companion object {
        private const val LAST_CLEAR_ID = "lastClearId"
        private const val DRAWING_ACTIONS = "Actions"
        /**
         * Used both to filter and to sort actions, so it must match the field name under which the
         * action models store their id.
         */
        private const val ACTION_ID_Key = "id"

        private const val DRAWING_DOCUMENT = "Drawing"
    }
}
