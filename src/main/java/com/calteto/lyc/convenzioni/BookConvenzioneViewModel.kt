/*
 * Books tickets for a convention and reports the outcome through prenotaBigliettoLive. The public
 * prenotaConvenzione gets a fresh access token from the stored AppAuth state. It then hands off to
 * the private overload, which calls the repository on the IO dispatcher and turns the HTTP
 * response into a Pair of success flag and message. When there is no stored auth state or no
 * token, nothing is posted. Error text comes from the JSON body's "message" field, then from its
 * "error" field, and otherwise from the generic error_system string.
 */
package com.calteto.lyc.convenzioni

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService
import org.json.JSONObject

class BookConvenzioneViewModel(val app: Application, val convenzioneRepo: ConvenzioneRepo) : AndroidViewModel(app) {

    /**
     * The first value is whether the booking succeeded; the second is the message to show, which
     * is empty on success.
     */
    val prenotaBigliettoLive = MutableLiveData<Pair<Boolean, String>>()

    fun prenotaConvenzione(quantita: Int, idConvenzione: Int) {
        // When no auth state is stored, let skips the block: no request is sent and the LiveData
        // never changes.
        SharedPreferenceUtils.getAuthState(app)?.let { authState ->
            authState.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accessToken, _, _ ->
                if (accessToken != null) {
                    prenotaConvenzione(quantita, idConvenzione, accessToken)
                    // This saves the state because the tokens may have just been refreshed, and it
                    // runs as soon as the coroutine is launched, not after the request finishes.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                }
            }
        }
    }

    private fun prenotaConvenzione(quantita: Int, idConvenzione: Int, token: String) {
        // Values are posted with postValue because this code runs on an IO thread, not the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = convenzioneRepo.prenotaConvenzione(token, quantita, idConvenzione)) {
                is ResultWrapper.Success -> {
                    // A Success wrapper still holds the HTTP response; only an exact 200 is
                    // reported as a success.
                    when (response.data.code()) {
                        200 -> {
                            prenotaBigliettoLive.postValue(Pair(true,""))
                        }
                        in 400..499 -> {
                            // Starts from the generic text, which is kept if the body is missing,
                            // is not JSON, or has no usable field.
                            var error = app.getString(R.string.error_system)
                            val errorString = response.data.errorBody()?.string()?.trim()
                            try {
                                // Example: the body {"message":"posti esauriti"} gives "posti
                                // esauriti", which becomes "Posti esauriti" when posted.
                                error = JSONObject(errorString).getString("message").toString()
                                if (error.isBlank()) {
                                    error = app.getString(R.string.error_system)
                                }
                            } catch (e: Exception) {
                                Log.d("JSON ERROR ", e.message ?: "Errore")
                            }
                            // This compares text, so the fallback runs when "message" failed, was
                            // blank, or equalled the generic string.
                            if (error == app.getString(R.string.error_system)) {
                                try {
                                    error = JSONObject(errorString).getString("error").toString()
                                    if (error.isBlank()) {
                                        error = app.getString(R.string.error_system)
                                    }
                                } catch (e: Exception) {
                                    Log.d("JSON ERROR ", e.message ?: "Errore")
                                }
                            }
                            // capitalize upper-cases only the first character of the message.
                            prenotaBigliettoLive.postValue(Pair(false, error.capitalize()))
                        }
                        else -> {
                            prenotaBigliettoLive.postValue(Pair(false, app.getString(R.string.error_system)))
                        }
                    }
                }
                else -> {
                    // Any result other than Success is shown as the generic error.
                    prenotaBigliettoLive.postValue(Pair(false, app.getString(R.string.error_system)))
                }
            }
        }
    }
}
