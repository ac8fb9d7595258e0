/*
 * Orders loops so pinned ones come first by ascending pin position, and unpinned ones follow with
 * the newest latestMessageAt first. Any pair involving chat id -102 or -103 is ordered by
 * timestamp alone.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.LoopsModel

object LoopsComparator : (LoopsModel, LoopsModel) -> Int {

    override fun invoke(loopsModel1: LoopsModel, loopsModel2: LoopsModel): Int {
        // A missing timestamp counts as 0, so it sorts last. For example, pins 1 and 3 give -2,
        // which puts pin 1 first.
        return if (!arrayOf("-102", "-103").contains(loopsModel1.chatId) &&
            !arrayOf("-102", "-103").contains(loopsModel2.chatId)
        ) {
            // loop sorting based on pin position
            if (loopsModel1.pinPosition != null && loopsModel2.pinPosition != null) {
                (loopsModel1.pinPosition as Int) - (loopsModel2.pinPosition as Int)
            } else if (loopsModel1.pinPosition == null && loopsModel2.pinPosition == null) {
                // loop sorting based on latestMessageAt timestamp (Descending)
                (loopsModel2.latestMessageAt?.toLong() ?: 0L).compareTo(loopsModel1.latestMessageAt?.toLong() ?: 0L)
            } else {
                // Returning 1 places an unpinned first loop after a pinned second one, and -1 does
                // the reverse.
                if (loopsModel1.pinPosition == null && loopsModel2.pinPosition != null) {
                    1
                } else { -1 }
            }
        } else {
            (loopsModel2.latestMessageAt?.toLong() ?: 0L).compareTo(loopsModel1.latestMessageAt?.toLong() ?: 0L)
        }
    }
}
