/*
 * Builds every service base address from the single mutable SERVER, read on each access, so
 * changing SERVER redirects all later calls.
 */
package com.lanmedor.lanmedor

/**
 * The server's addresses. They are a setting: the system property "lanmedor.server" (for example
 * http://127.0.0.1:8080), read when the app starts, or a value set before the first call.
 */
object URLConstants {
    @JvmField
    var SERVER: String = System.getProperty("lanmedor.server", "http://localhost:8080")

    val BASE_URL get() = "$SERVER/v3/"
    val GO_BASE_URL get() = "$SERVER/go/"
    val V4_BASE_URL get() = "$SERVER/v4/"
    val SOCKET get() = SERVER
}
