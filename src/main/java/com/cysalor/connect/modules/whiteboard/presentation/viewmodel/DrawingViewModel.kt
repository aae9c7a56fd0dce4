/*
 * Runs the client side of a shared whiteboard session: shapes, images and clear-all actions drawn
 * locally are sent through their use cases, and saving the board size starts a replay of the
 * session's earlier drawing. The replay fetches the stored actions, turns each image action into a
 * bitmap-backed UI model, and routes every result to the live event for its type, keeping the
 * stored order. hasBoardDrawing is shared by sending and replay and follows whether the board
 * currently shows anything. Save or replay failures put a string resource on endingMsg, while send
 * failures are only logged.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.DrawEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathByImageName
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendClearAllActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendCreateShapeActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendImageActionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.AddImageUIModel
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.toUIModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

@WhiteboardScope
class DrawingViewModel @Inject constructor(
    private val bitmapProvider: BitmapProvider,
    private val getImagePathByImageName: GetImagePathByImageName,
    private val sendActionUseCase: SendCreateShapeActionUseCase,
    private val clearAllActionUseCase: SendClearAllActionUseCase,
    private val sendImageActionUseCase: SendImageActionUseCase,
    private val getPreviousDrawingUseCase: GetPreviousDrawingUseCase,
    private val saveDrawingDimensUseCase: SaveDrawingDimensUseCase

) : TutoringViewModel() {

    /**
     * Set true by any sent or replayed shape or image and false by a clear-all, so it reflects the
     * most recent action of either origin.
     */
    var hasBoardDrawing = false
    val getDrawingActionsLiveData = SingleLiveEvent<CreateShapeEntity>()
    val isDrawingLoading = SingleLiveEvent<Boolean>()
    val addImageLiveData = SingleLiveEvent<AddImageUIModel>()
    val clearAllLiveData = SingleLiveEvent<ClearAllEntity>()
    /**
     * Holds a string resource id rather than text; set only when saving the size or replaying the
     * drawing fails.
     */
    val endingMsg = SingleLiveEvent<Int>()

    fun sendAction(action: SendShapeEntity) {
        hasBoardDrawing = true
        // Success is ignored and errors are only logged, so a failed send leaves hasBoardDrawing
        // set as if it had been delivered.
        sendActionUseCase.build(action)
            .applyAsyncSchedulers(Schedulers.io())
            .subscribe({
            }, { Timber.e(it, "sendAction:") })
            .addTo(compositeDisposable)
    }

    fun sendClearAllAction() {
        hasBoardDrawing = false
        clearAllActionUseCase.build(ClearAllEntity())
            .applyAsyncSchedulers()
            .subscribe({
            }, { Timber.e(it, "sendClearAllAction:") })
            .addTo(compositeDisposable)
    }

    fun sendImageAction(image: AddImageEntity) {
        hasBoardDrawing = true
        sendImageActionUseCase.build(image)
            .applyAsyncSchedulers()
            .subscribe({
            }, { Timber.e(it, "sendImageAction:") })
            .addTo(compositeDisposable)
    }


    /**
     * Replay starts only from this call's success, so the board size is always saved before
     * earlier actions are requested.
     */
    fun saveDrawingSize(param: SessionDrawingDimensParam) {
        CysalorLogger.debug(LogSource.WHITEBOARD, "sendDrawingSize", param.toString())
        saveDrawingDimensUseCase.build(param)
            .applyAsyncSchedulers()
            .subscribe({
                CysalorLogger.debug(LogSource.WHITEBOARD, "sendDrawingSize success")
                requestPreviousDrawing(param.sessionID)
            }, {

                CysalorLogger.error(LogSource.WHITEBOARD, "saveDrawingSize, call endingMsg", it)
                // A failed save skips the replay entirely and reports through endingMsg instead.
                endingMsg.value = R.string.msgSomethingWentWrong
            })
            .addTo(compositeDisposable)

    }


    // Replays the session's earlier drawing; image actions are resolved to bitmaps first
    private fun requestPreviousDrawing(sessionID: String) {
        getPreviousDrawingUseCase.build(sessionID)
            .toFlowable()
            .flatMap { Flowable.fromIterable(it) }
            .concatMapEagerDelayError({
                if (it is AddImageEntity) {
                    loadActionImage(sessionID, it)
                } else {
                    Flowable.just(it)
                }
            }, true)
            .doOnSubscribe {
                CysalorLogger.info(
                    LogSource.WHITEBOARD,
                    "Drawing Loading",
                    "drawing= true"
                )
                // postValue is used here because these callbacks may not run on the main thread.
                isDrawingLoading.postValue(true)
            }
            .doFinally {
                CysalorLogger.info(
                    LogSource.WHITEBOARD,
                    "Drawing Loading",
                    "drawing= false"
                )
                isDrawingLoading.postValue(false)
            }

            .applyAsyncSchedulers()
            .subscribe({
                // Reset on every item, so the loading state clears as soon as the first replayed
                // action arrives rather than only at the end.
                isDrawingLoading.value = false
                actions(it)
            }, {

                CysalorLogger.error(LogSource.WHITEBOARD, "previousDrawing, call endingMsg", it)
                // Reached after all other actions have been delivered, because errors are delayed
                // until the end.
                endingMsg.value = R.string.msgSomethingWentWrong
            })
            .addTo(compositeDisposable)

    }


    /**
     * The session id from the replay is passed as the session name used in the image path lookup.
     */
    private fun loadActionImage(
        sessionName: String,
        actionEntity: AddImageEntity
    ): Flowable<AddImageUIModel> {
        return getImagePathByImageName
            .build(GetImagePathParam(sessionName, actionEntity.imageName))
            .flatMap { emitImageAsBitmap(actionEntity, it) }
            .toFlowable()
            .doOnError {
                CysalorLogger.error(LogSource.WHITEBOARD, "getImagePathByImageName", it)
            }
    }


    private fun emitImageAsBitmap(
        action: AddImageEntity,
        path: String
    ): Single<AddImageUIModel> {
        // Wraps the callback-based bitmap loader in a Single, requesting the bitmap at the size
        // stored in the action.
        return Single.create { emitter ->
            bitmapProvider.provideBitmapAsync(
                imagePath = path,
                width = action.imageWidth,
                height = action.imageHeight
            ) {
                // A null bitmap becomes an error instead of an empty result, so a missing image
                // counts as a replay failure.
                it?.let { bitmap ->
                    emitter.onSuccess(action.toUIModel(bitmap))
                } ?: emitter.onError(IllegalStateException("Bitmap Can't Be Null"))
            }
        }
    }

    private fun actions(action: DrawEntity) {
        // Used as a statement, so any other DrawEntity type passes through without changing state
        // or emitting anything.
        when (action) {
            is ClearAllEntity -> {
                hasBoardDrawing = false
                clearAllLiveData.value = action
            }
            is CreateShapeEntity -> {
                hasBoardDrawing = true
                getDrawingActionsLiveData.value = action
            }
            is AddImageUIModel -> {
                hasBoardDrawing = true
                addImageLiveData.value = action
            }
        }
    }
}
