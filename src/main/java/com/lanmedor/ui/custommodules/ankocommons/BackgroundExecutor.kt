/*
 * Shares one thread pool, sized at twice the available processors, and submit wraps each Kotlin
 * function in a Callable, returning its Future.
 */
package com.lanmedor.ui.custommodules.ankocommons

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object BackgroundExecutor {
    var executor: ExecutorService = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

    fun <T> invokeTask(task: () -> T): T {
        return task.invoke()
    }

    fun <T> submit(task: () -> T): Future<T> {
        return executor.submit(object : Callable<T> {override fun call(): T { return invokeTask(task) }})
    }
}
