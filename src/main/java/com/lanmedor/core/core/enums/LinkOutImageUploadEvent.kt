package com.lanmedor.core.core.enums

/**
 * Posted on the EventBus when a link-out image upload ends. previewFile is the local path that was
 * uploaded; uploadedFileName is the server's file name, set when isSuccess.
 */
class LinkOutImageUploadEvent(
    val isSuccess: Boolean,
    val previewFile: String?,
    val uploadedFileName: String?
)
