/*
 * Wraps one non-null list of BigliettiX, where an empty list is still a valid value.
 */
package com.calteto.lyc.model.response

data class StoricoBigliettiResponse(
    val biglietti: List<BigliettiX>
)
