/*
 * Event carrying no data, so handlers react to its type alone.
 */
package com.lanmedor.ui.data.eventbus

class CompressionUpdateEvent
