/*
 * getPreview builds an OkHttp request, queues it on the shared client and hands the returned HTML
 * to parse; every outcome, success or failure, is posted to the listener on the main thread. parse
 * gathers the meta tags into a map keyed by lowercased property or name, then picks each field by
 * a fixed order of preference.
 */
package com.lanmedor.ui.custommodules.richlinkpreview

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URL

/**
 * Fetches a web page and reads its title, description and image from the og:/twitter: meta tags,
 * falling back to the <title> element and the description meta tag.
 */
class RichPreview(private val listener: ResponseListener) {

    /**
     * Loads [url]; a non-empty [userAgent] is sent as the User-Agent header (some sites answer
     * with their meta tags only to a named agent). The listener hears back on the main thread.
     */
    fun getPreview(url: String, userAgent: String) {
        // An unparseable URL makes OkHttp's builder throw IllegalArgumentException; it is reported
        // through onError, and no request is sent.
        val request = try {
            Request.Builder().url(url).apply {
                if (userAgent.isNotEmpty()) header("User-Agent", userAgent)
            }.build()
        } catch (e: IllegalArgumentException) {
            deliver { listener.onError(e) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { listener.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response even when an exception is thrown. A non-2xx status
                    // becomes an IOException that the catch below reports, and a missing body is
                    // parsed as an empty page.
                    val html = response.use {
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        it.body?.string() ?: ""
                    }
                    // The URL of the final request, after any redirects, is used so that relative
                    // image paths resolve against the page that was actually served.
                    val metaData = parse(html, response.request.url.toString())
                    deliver { listener.onData(metaData) }
                } catch (e: Exception) {
                    deliver { listener.onError(e) }
                }
            }
        })
    }

    private fun deliver(block: () -> Unit) {
        // OkHttp calls back on its own threads, so every result is posted to the main looper.
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val client = OkHttpClient()
        private val metaTag = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        private val titleTag = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

        internal fun parse(html: String, pageUrl: String): MetaData {
            val tags = HashMap<String, String>()
            for (match in metaTag.findAll(html)) {
                val tag = match.value
                // property is preferred over name as the key; tags with neither, or with no
                // content attribute, are skipped.
                val name = attribute(tag, "property") ?: attribute(tag, "name") ?: continue
                val content = attribute(tag, "content") ?: continue
                // putIfAbsent keeps the first tag seen for each key, and lowercasing the key lets
                // "OG:Title" match og:title.
                tags.putIfAbsent(name.lowercase(), content)
            }
            val metaData = MetaData()
            // For example, with no og:title or twitter:title, "<title> Tom &amp; Jerry </title>"
            // yields "Tom & Jerry", trimmed and unescaped.
            metaData.title = tags["og:title"] ?: tags["twitter:title"]
                ?: titleTag.find(html)?.groupValues?.get(1)?.trim()?.let { unescape(it) }
            metaData.description = tags["og:description"] ?: tags["twitter:description"] ?: tags["description"]
            // A relative image is resolved against the page: "img/a.png" on a page at
            // /blog/post.html becomes /blog/img/a.png on the same host, and a value that URL
            // cannot parse is kept as given.
            metaData.imageurl = (tags["og:image"] ?: tags["twitter:image"])?.let { resolve(pageUrl, it) }
            return metaData
        }

        private fun attribute(tag: String, name: String): String? {
            val match = Regex("\\b$name\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", RegexOption.IGNORE_CASE).find(tag) ?: return null
            // Group 2 holds a double-quoted value and group 3 a single-quoted one; attribute
            // values without quotes are not found.
            val value = match.groupValues[2].ifEmpty { match.groupValues[3] }
            return unescape(value)
        }

        /**
         * &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
         */
        private fun unescape(text: String): String = text
            .replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
            .replace("&gt;", ">").replace("&amp;", "&")

        /** A relative image path is resolved against the page's URL. */
        private fun resolve(pageUrl: String, image: String): String =
            try { URL(URL(pageUrl), image).toString() } catch (e: Exception) { image }
    }
}
