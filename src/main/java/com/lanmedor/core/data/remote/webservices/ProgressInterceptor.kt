/*
 * Wraps each request body so every chunk the network layer writes is reported as a running total
 * against the body's length.
 */
package com.lanmedor.core.data.remote.webservices

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** Reports how much of each request body has been written to [listener]. */
class ProgressInterceptor(private val listener: ProgressListener) : Interceptor {

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request without a body, such as a GET, passes through uncounted.
        val body = request.body ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().method(request.method, CountingBody(body)).build())
    }

    private inner class CountingBody(private val body: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()
        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val length = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // E.g. a 3,000-byte body written as 2,048 then 952 bytes reports (2048, 3000,
                    // false) then (3000, 3000, true); with an unknown length of -1, done stays
                    // false.
                    listener.onProgress(written, length, written == length)
                }
            }.buffer()
            body.writeTo(counting)
            // Pushes the bytes still held in the buffer into the counting sink, so the last chunk
            // is written and reported before writeTo returns.
            counting.flush()
        }
    }
}
