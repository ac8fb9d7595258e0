/*
 * Runs a block on the shared background pool with its receiver held only weakly, and lets the
 * block hand work back to the UI thread while that receiver is still alive.
 */
@file:JvmName("AsyncKt")

package com.lanmedor.ui.custommodules.ankocommons

import java.lang.ref.WeakReference
import java.util.concurrent.Future

private val defaultExceptionHandler: (Throwable) -> Unit = { it.printStackTrace() }

fun <T> T.doAsync(
        exceptionHandler: ((Throwable) -> Unit)? = defaultExceptionHandler,
        task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.submit(DoAsyncTask(task, context, exceptionHandler))
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    // Returns false without calling f once the receiver has been collected.
    val ref = weakRef.get() ?: return false
    // Runs f inline when already on the thread held by UiThreadHolder, otherwise posts it to that
    // holder's handler.
    if (UiThreadHolder.thread == Thread.currentThread()) {
        f(ref)
    } else {
        UiThreadHolder.handler.post { deliverResult(f, ref) }
    }
    return true
}
fun <T> deliverResult(f: (T) -> Unit, ref: T) {
    f(ref)
}
