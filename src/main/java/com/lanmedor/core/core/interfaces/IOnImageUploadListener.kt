/*
 * Success carries nothing, while failure carries the error text.
 */
package com.lanmedor.core.core.interfaces

/**
 * Result of uploading an image and saving it on the server.
 */
interface IOnImageUploadListener {
    fun onImageUploadSuccess()
    fun onImageUploadFailure(error: String)
}
