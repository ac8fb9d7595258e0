/*
 * Holds a weak reference to the receiver that started a background task.
 */
package com.lanmedor.ui.custommodules.ankocommons

import java.lang.ref.WeakReference

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)
