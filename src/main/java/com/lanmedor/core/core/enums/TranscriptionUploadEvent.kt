package com.lanmedor.core.core.enums

/**
 * Posted on the EventBus when the transcript preview image upload ends; fileName is the uploaded
 * file's name, null or empty when the upload failed.
 */
class TranscriptionUploadEvent(val fileName: String?)
