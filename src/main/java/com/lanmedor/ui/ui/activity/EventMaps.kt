/*
 * Turns a flat vararg list into a map for event log properties, reading it two items at a time.
 */
package com.lanmedor.ui.ui.activity

/**
 * Builds event property maps from alternating keys and values.
 */
object EventMaps {
    /** createPairMap("a", "1", "b", "2") gives {a=1, b=2}; a trailing key without value is dropped. */
    fun createPairMap(vararg keysAndValues: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            // A repeated key keeps the value of its last pair.
            map[keysAndValues[i]] = keysAndValues[i + 1]
            i += 2
        }
        return map
    }
}
