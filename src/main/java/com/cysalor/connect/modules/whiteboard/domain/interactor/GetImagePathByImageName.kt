/*
 * Resolves an image name to an absolute path by listing the session's images and taking the first
 * entry whose name matches, either with or without its extension.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor

import com.cysalor.connect.base.domain.interactor.SingleUseCase
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages
import io.reactivex.Single
import javax.inject.Inject

class GetImagePathByImageName @Inject constructor(
    private val getSessionImages: GetSessionImages
) : SingleUseCase<GetImagePathParam, String>() {
    override fun build(params: GetImagePathParam): Single<String> {

        // first throws when nothing matches, which fails the Single instead of emitting an empty
        // path.
        return getSessionImages.build(params.sessionID)
            .map { list ->
                list.first { it.nameWithoutExtension == params.imageName || it.name == params.imageName }.absolutePath
            }
    }
}
