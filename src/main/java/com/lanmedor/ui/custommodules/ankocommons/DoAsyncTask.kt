/*
 * Runs the task on its context and passes any Throwable to the handler, or drops it when the
 * handler is null.
 */
package com.lanmedor.ui.custommodules.ankocommons

internal class DoAsyncTask<T>(private val task: AnkoAsyncContext<T>.() -> Unit, private val context: AnkoAsyncContext<T>, private val exceptionHandler: ((Throwable) -> Unit)?) : () -> Unit {
    override fun invoke() {
        try {
            task(context)
        } catch (e: Throwable) {
            exceptionHandler?.invoke(e)
        }
    }
}
