/*
 * UI model: attachment button enabled flag plus images to display.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation

data class AttachmentsUIModel(
    val enableAttachmentButton: Boolean,
    val images: List<ImageMetadata>
)
