/*
 * View-model state that toUIModel turns into an AttachmentsUIModel.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation

data class AttachmentsUIStatus(val hasAttachment: Boolean, val images: List<ImageMetadata>)
