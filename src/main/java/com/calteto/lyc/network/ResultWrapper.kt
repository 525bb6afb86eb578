/*
 * Three outcomes of an API call: success with data, network failure, or an error with optional
 * HTTP code and body.
 */
package com.calteto.lyc.network

import com.calteto.lyc.model.response.ErrorResponse

sealed class ResultWrapper<out T : Any> {
    object NetworkError : ResultWrapper<Nothing>()
    data class GenericError(val code: Int? = null,  val error: ErrorResponse?) : ResultWrapper<Nothing>()
    data class Success<out T : Any>(val data: T) : ResultWrapper<T>()
}
