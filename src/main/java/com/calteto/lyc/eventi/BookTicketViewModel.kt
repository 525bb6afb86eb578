/*
 * Books tickets and reports the outcome through prenotaBigliettoLive as a pair of success flag and
 * message. The public prenotaBiglietto reads the stored auth state, asks AppAuth for a fresh
 * access token, then passes the token to the private overload, which calls EventiRepo on the IO
 * dispatcher. HTTP 200 posts (true, ""); a 4xx response posts false with text taken from the error
 * body's "message" or "error" field; every other outcome posts false with the system error string.
 */
package com.calteto.lyc.eventi

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.eventi.api.EventiRepo
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService
import org.json.JSONObject

class BookTicketViewModel(
    val app : Application,
    val eventiRepo : EventiRepo
) : AndroidViewModel(app) {
    /**
     * Observers get first=true with an empty string on success, or first=false with a user-facing
     * message on failure; postValue is used because results arrive off the main thread.
     */
    val prenotaBigliettoLive = MutableLiveData<Pair<Boolean,String>>()

    fun prenotaBiglietto(quantita : Int, idBiglietto: Int, data:String) {
        // If getAuthState returns null, the ?. skips the token request entirely and nothing is
        // ever posted, so observers get no result.
        val authState = SharedPreferenceUtils.getAuthState(app)
        authState?.performActionWithFreshTokens(
            AuthorizationService(app)
        ) { accessToken, idToken, ex ->
            if (accessToken != null) {
                // The overload only launches a coroutine and returns, so the auth state, possibly
                // holding renewed tokens, is persisted before the booking completes.
                prenotaBiglietto(quantita, idBiglietto,data,accessToken)
                SharedPreferenceUtils.persistAuthState(authState, app)
            } else prenotaBigliettoLive.postValue(false to app.getString(R.string.error_system))
        }
    }

    private fun prenotaBiglietto(quantita: Int, idBiglietto: Int,data:String,token : String) {
        // viewModelScope cancels the request if the ViewModel is cleared; Dispatchers.IO keeps the
        // network call off the main thread.
        viewModelScope.launch(
            Dispatchers.IO) {
            val result =eventiRepo.prenotaBiglietto(token,quantita,idBiglietto,data)
            when (result) {
                is ResultWrapper.Success -> {
                    val response = result.data
                    // Only exactly 200 counts as success; 201 or a 5xx falls to the last else and
                    // posts the generic system error without reading the body.
                    if (response.code() == 200) {
                        prenotaBigliettoLive.postValue(true to "")
                    } else if (response.code() in 400..499) {
                        var message: String =
                            app.getString(R.string.error_system)
                        // The body is read once into errorMessage and both parsing attempts below
                        // reuse that string.
                        val errorMessage = response.errorBody()?.string()?.trim()
                        try {
                            // A null or non-JSON body, a missing key or a blank value leaves
                            // message at the system error string; the exception is only logged.
                            message = JSONObject(errorMessage).getString("message").toString()
                                .ifBlank { app.getString(R.string.error_system) }
                        } catch (e: Exception) {
                            Log.d("JSON ERROR ", e.message ?: "Errore")
                        }
                        // The "error" field is tried only when "message" gave nothing usable.
                        // Example: a body {"error":"sold out"} fails the first parse, so message
                        // becomes "sold out" and is posted as "Sold out" after capitalize.
                        if (message == app.getString(R.string.error_system)) {
                            try {
                                message = JSONObject(errorMessage).getString("error").toString()
                                    .ifBlank { app.getString(R.string.error_system) }
                            } catch (e: Exception) {
                                Log.d("JSON ERROR ", e.message ?: "Errore")
                            }
                        }
                        prenotaBigliettoLive.postValue(false to message.capitalize())
                    } else {
                        prenotaBigliettoLive.postValue(
                            false to app.getString(
                                R.string.error_system
                            )
                        )
                    }
                }
                else -> prenotaBigliettoLive.postValue(false to app.getString(R.string.error_system))
            }
        }
    }
}
