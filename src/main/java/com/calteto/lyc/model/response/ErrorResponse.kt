/*
 * Holds a numeric code; problem defaults to null when not supplied.
 */
package com.calteto.lyc.model.response

data class ErrorResponse(
    val code: Int,
    val problem: Problem? = null
)
