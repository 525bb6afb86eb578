/*
 * Wraps a non-null list of EventiX; the list may be empty.
 */
package com.calteto.lyc.model.response

data class DettaglioEvento (
    val eventi: List<EventiX>
)
