/*
 * Success gives the transcript text, while failure gives no reason.
 */
package com.lanmedor.core.core.interfaces

/**
 * Result of transcribing a video or audio comment.
 */
interface TranscriptListener {
    fun onTranscriptionSuccess(transcript: String)
    fun onTranscriptionFailure()
}
