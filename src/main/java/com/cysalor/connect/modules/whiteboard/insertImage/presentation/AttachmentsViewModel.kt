/*
 * Loads a session's image files as ImageMetadata into state, which StateViewModel maps to an
 * AttachmentsUIModel through mapStateToUIModel; until getAttachments delivers, state holds no
 * images and the button flag is false.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation

import com.cysalor.connect.base.presentation.viewmodel.StateViewModel
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages
import javax.inject.Inject
import kotlin.collections.emptyList
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers

class AttachmentsViewModel @Inject constructor(
  private val getSessionImages: GetSessionImages
) : StateViewModel<AttachmentsUIStatus, AttachmentsUIModel>(INITIAL_STATE) {

  companion object {
    private val INITIAL_STATE = AttachmentsUIStatus(false, emptyList())
  }

  /**
   * Example: the file /x/a.png becomes path /x/a.png and name a. An empty result sets
   * hasAttachment false; errors are only logged, so the old state stays. The subscription is added
   * to compositeDisposable.
   */
  fun getAttachments(sessionID: String) {
    getSessionImages.build(sessionID)
        .map { imagePaths ->
          imagePaths.map { file ->
            ImageMetadata(
                imagePath = file.absolutePath,
                imageName = file.nameWithoutExtension
            )
          }
        }
        .applyAsyncSchedulers()
        .subscribe({ images ->
          updateState(state.copy(hasAttachment = images.isNotEmpty(), images = images))
        }, Timber::e)
        .addTo(compositeDisposable)
  }

  override fun mapStateToUIModel(
    oldState: AttachmentsUIStatus,
    newState: AttachmentsUIStatus
  ): AttachmentsUIModel = newState.toUIModel()
}
