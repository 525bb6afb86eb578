/*
 * Keeps error texts as a list, so several messages fit in one value.
 */
package com.calteto.lyc.model.response

data class ErrorMessage(
    val error: List<String>
)
