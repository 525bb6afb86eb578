/*
 * Sends sign-up requests and turns their results into values the caller can act on. register posts
 * the request with a Bearer header and folds every outcome, thrown or returned, into one of the
 * imported status strings or a message from the server. getStaticPages builds its own client
 * carrying the token and hands the call to safeApiCall from BaseRepository, which yields a
 * ResultWrapper.
 */
package com.calteto.lyc.signup.api

import android.util.Log
import com.calteto.lyc.SERVER_NON_RAGGIUNGIBILE
import com.calteto.lyc.UTENTE_CREATO
import com.calteto.lyc.UTENTE_CREAZIONE_ERROR
import com.calteto.lyc.UTENTE_PRESENTE_ERROR
import com.calteto.lyc.model.request.RegisterRequest
import com.calteto.lyc.model.response.StaticPageResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.IOAuthService
import org.json.JSONObject

class RegisterRepo(val authService: IOAuthService, val registerApi: RegisterApi) : BaseRepository() {

    suspend fun register(accessToken: String, registerRequest: RegisterRequest): String {

        val result = try {
            registerApi.register(registerRequest, "Bearer $accessToken")
        } catch (e: Exception) {
            // A failure before any response exists ends the same way as a failure while reading
            // the response below.
            return UTENTE_CREAZIONE_ERROR
        }

        val errorMsg: String =
            "Siamo spiacenti ma la funzionalità al momento non è disponibile, riprova più tardi o contatta l'assistenza"

        try {
            // Retrofit treats any 2xx code as successful, and the body is not read in that case.
            if (result.isSuccessful) return UTENTE_CREATO
            when (result.code()) {
                400 -> return UTENTE_PRESENTE_ERROR
                402 -> {

                    // The error body is read to a string once and trimmed before parsing.
                    val responseBody: String? = result.errorBody()?.string()?.trim()

                    val error: String? = try {
                        // A body that isn't JSON, or that has no "error" key, throws here and
                        // becomes the generic errorMsg.
                        JSONObject(responseBody).getString("error")
                    } catch (e: Exception) {
                        Log.d("JSON ERROR ", e.message ?: "Errore")
                        return errorMsg
                    }

                    // A present but blank "error" value, such as "  ", also falls back to
                    // errorMsg.
                    return if (error!!.isNotBlank()) {
                        error
                    } else {
                        errorMsg
                    }
                }
                else -> return SERVER_NON_RAGGIUNGIBILE
            }
        } catch (e: Exception) {
            // Exceptions while reading the error body end here instead of reaching the caller.
            return UTENTE_CREAZIONE_ERROR
        }

    }

    suspend fun getStaticPages(accessToken: String): ResultWrapper<List<StaticPageResponse>> {
        val client = ApiFactory.createServiceWithAccessToken(accessToken, RegisterApi::class.java)
        return safeApiCall { client.callStaticPage() }
    }
}
