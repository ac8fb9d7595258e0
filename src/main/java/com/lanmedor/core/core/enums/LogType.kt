/*
 * One entry, EVENT, with no code, only its name.
 */
package com.lanmedor.core.core.enums

/**
 * Kind of a log entry sent to the analytics and latency logs.
 */
enum class LogType {
    EVENT
}
