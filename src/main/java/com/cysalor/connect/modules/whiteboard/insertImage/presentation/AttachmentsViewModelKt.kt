/*
 * Converts status to UI model; hasAttachment becomes enableAttachmentButton, and images pass
 * through unchanged.
 */
@file:JvmName("AttachmentsViewModelKt")

package com.cysalor.connect.modules.whiteboard.insertImage.presentation

fun AttachmentsUIStatus.toUIModel(): AttachmentsUIModel = AttachmentsUIModel(
    enableAttachmentButton = hasAttachment,
    images = images
)
