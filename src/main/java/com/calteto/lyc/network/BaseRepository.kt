/*
 * Turns a suspending API call into a ResultWrapper, so callers branch on a value instead of
 * catching; subclasses reuse safeApiCall.
 */
package com.calteto.lyc.network

import com.calteto.lyc.model.response.ErrorResponse
import com.squareup.moshi.Moshi
import java.io.IOException
import retrofit2.HttpException

open class BaseRepository {

    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): ResultWrapper<T> {
        return try {
            ResultWrapper.Success(data = apiCall.invoke())
        } catch (throwable: Throwable) {
            // Connection failures map to NetworkError; an HTTP error such as 404 becomes
            // GenericError(404, parsed body), and any other throwable becomes GenericError(null,
            // null).
            when (throwable) {
                is IOException -> ResultWrapper.NetworkError
                is HttpException -> {
                    val code = throwable.code()
                    val errorResponse = convertErrorBody(throwable)
                    ResultWrapper.GenericError(code, errorResponse)
                }
                else -> {
                    ResultWrapper.GenericError(null, null)
                }
            }
        }
    }

    private fun convertErrorBody(throwable: HttpException): ErrorResponse? {
        return try {
            // A missing body yields null, and unparsable JSON is caught below, so a bad error body
            // gives null instead of an exception.
            throwable.response()?.errorBody()?.source()?.let {
                val moshiAdapter = Moshi.Builder().build().adapter(ErrorResponse::class.java)
                moshiAdapter.fromJson(it)
            }
        } catch (exception: Exception) {
            null
        }
    }
}
