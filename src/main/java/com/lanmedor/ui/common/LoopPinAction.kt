/*
 * Holds a loop's position, id and source so that calling it later pins that loop through
 * LoopVideoPinUnpinManager.
 */
package com.lanmedor.ui.common

import android.content.Context

class LoopPinAction(private val context: Context, pos: Int, id: String, from: String) :
    () -> Unit {
    private val position: Int = pos
    private val loopId: String = id
    private val source: String = from
    override fun invoke() {
        LoopVideoPinUnpinManager.pinLoop(context, true, position, loopId, source, true)
    }
}
