/*
 * KSLoginFlow calls exactly one of these, synchronously, for each request.
 */
package com.lanmedor.core.common

/** Result of a sign-in asked for on demand (KSLoginFlow): signed in, or not. */
interface KSLoginResultInterface {
    fun onComplete()
    fun onCancel()
}
