/*
 * Manages the profile-completion screen by loading province and comune name lists, fetching the
 * current user's profile, and submitting profile fields together with two document files. Each
 * public method first chooses a bearer token, then calls a private overload of the same name. That
 * overload starts a coroutine on Dispatchers.IO and turns the ResultWrapper outcome into a
 * LiveData update through postValue. getProvince and getComuni read the stored access token as is,
 * while getUserData and sendUserData go through AppAuth's fresh-token path. If no token is
 * available, some paths post nothing at all.
 */
package com.calteto.lyc.signup

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calteto.lyc.R
import com.calteto.lyc.comuni_province.ComuniProvinceRepo
import com.calteto.lyc.model.response.UsersMeResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.signup.api.CompletaProfiloRepo
import com.calteto.lyc.utils.SharedPreferenceUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.openid.appauth.AuthorizationService

import org.json.JSONArray

/**
 * Requires both a token source and two repositories, because listing lookups and profile calls are
 * served separately.
 */
class CompletaProfiloViewModel(
    val app: Application,
    val authTokenRepo: AuthTokenRepo,
    val searchRepo: ComuniProvinceRepo,
    val profileRepo: CompletaProfiloRepo
) : AndroidViewModel(app) {


    /**
     * Each name comes from one returned entry's pro field, in response order. The list is posted
     * only on success and keeps its last value otherwise.
     */
    val provinceLive = MutableLiveData<List<String>>()
    val comuniLive = MutableLiveData<List<String>>()
    /**
     * Set only when a profile fetch succeeds; every failure goes to userDataError instead.
     */
    val userData = MutableLiveData<UsersMeResponse>()
    /**
     * The first element is the success flag and the second is the user-facing message. Only an
     * HTTP 200 can post true.
     */
    val completaProfiloResult = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Receives the same fixed message for both generic and network errors, so observers cannot
     * tell the two apart.
     */
    val userDataError = MutableLiveData<String>()

    fun getProvince() {

        // The stored token is used without a refresh check. authTokenRepo is asked only when no
        // auth state or access token is stored.
        val accessToken = SharedPreferenceUtils.getAuthState(app)?.accessToken

        if (accessToken != null) {
            getProvince(accessToken)
        } else {
            // If this comes back null or empty, no request is made and nothing is posted, so
            // observers get no signal.
            val currentToken = authTokenRepo.getCurrentToken(app, viewModelScope)
            if (!currentToken.isNullOrEmpty()){
                getProvince(currentToken)
            }
        }


    }

    fun getComuni(provincia: String) {

        val accessToken = SharedPreferenceUtils.getAuthState(app)?.accessToken

        if (accessToken != null) {
            getComuni(accessToken, provincia)
        } else {
            // Same fallback as getProvince; a missing token silently skips the lookup for this
            // province.
            val currentToken = authTokenRepo.getCurrentToken(app, viewModelScope)
            if (!currentToken.isNullOrEmpty()){
                getComuni(currentToken, provincia)
            }
        }

    }


    fun getUserData() {

        SharedPreferenceUtils.getAuthState(app)?.let {
            val authService = AuthorizationService(app)
            // AppAuth refreshes the tokens when needed before invoking this callback, which may
            // run later than getUserData returns.
            it.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->

                Log.d("APP AUTh", if (accessToken == null) "NO ACCESS TOKEN" else "ACCESS TOKEN RECEIVED")
                Log.d("APP AUTh", if (idToken == null) "NO ID TOKEN" else "ID TOKEN RECEIVED")
                Log.d("APP AUTH", ex?.message ?: "NO EXCEPTION")

                if (!accessToken.isNullOrEmpty()) {
                    getUserData(accessToken!!)
                    // Persisting here saves the auth state, which may now hold refreshed tokens.
                    // The request itself is already running in its coroutine.
                    SharedPreferenceUtils.persistAuthState(it, app)
                } else {
                    // Covers a failed refresh, where ex is usually set and accessToken is null.
                    getUserData(authTokenRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } ?: run {
            // With no stored auth state, AppAuth is skipped entirely.
            getUserData(authTokenRepo.getCurrentToken(app, viewModelScope))
        }

    }


    private fun getUserData(authToken: String) {

        viewModelScope.launch(Dispatchers.IO) {

            when (val result = profileRepo.getUserProfile(authToken)) {

                is ResultWrapper.Success -> {
                    // The bare !! throws if a Success carries null data. It also lets the next
                    // read of result.data be treated as non-null.
                    result.data!!
                    userData.postValue(result.data)
                }
                is ResultWrapper.GenericError -> {
                    userDataError.postValue("Al momento non è possibile completare il profilo. Riprovare")
                }

                is ResultWrapper.NetworkError -> {
                    userDataError.postValue("Al momento non è possibile completare il profilo. Riprovare")
                }
            }
        }

    }


    private fun getProvince(authToken: String) {

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchRepo.getProvince(authToken)) {
                is ResultWrapper.Success -> {
                    result.data!!
                    // For example, entries whose pro values are A, B and A post [A, B, A];
                    // duplicates are kept.
                    val province = result.data.comuni_province
                    val provinceList = ArrayList<String>()
                    for (prov in province) {
                        provinceList.add(prov.pro)
                    }

                    provinceLive.postValue(provinceList)
                }
                is ResultWrapper.NetworkError -> {
                }
                is ResultWrapper.GenericError -> {
                }
            }
        }

    }

    private fun getComuni(authToken: String, provincia: String) {

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchRepo.getComuni(authToken, provincia)) {
                is ResultWrapper.Success -> {
                    result.data!!
                    val comuni = result.data.comuni_province
                    val comuniList = ArrayList<String>()
                    for (comune in comuni) {
                        // Uses the same response shape as the province lookup but reads each
                        // entry's com field.
                        comuniList.add(comune.com)
                    }

                    comuniLive.postValue(comuniList)
                }
                is ResultWrapper.NetworkError -> {
                }
                is ResultWrapper.GenericError -> {
                }
            }
        }

    }

    /**
     * Picks a token the same way as getUserData, then passes it as the fifth argument to the
     * private overload.
     */
    fun sendUserData(
        name: String,
        familyName: String,
        fiscalNumber: String,
        email: String,
        dataNascita: String,
        domicilio: String,
        residenza: String,
        phoneNumber: String,
        fronteDocumento: File,
        retroDocumento: File
    ) {

        SharedPreferenceUtils.getAuthState(app)?.let {
            val authService = AuthorizationService(app)
            it.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->

                Log.d("APP AUTh", if (accessToken == null) "NO ACCESS TOKEN" else "ACCESS TOKEN RECEIVED")
                Log.d("APP AUTh", if (idToken == null) "NO ID TOKEN" else "ID TOKEN RECEIVED")
                Log.d("APP AUTH", ex?.message ?: "NO EXCEPTION")

                if (!accessToken.isNullOrEmpty()) {
                    sendUserData(
                        name,
                        familyName,
                        fiscalNumber,
                        email,
                        accessToken!!,
                        dataNascita,
                        domicilio,
                        residenza,
                        phoneNumber,
                        fronteDocumento,
                        retroDocumento
                    )
                    // As in getUserData, the state is saved only when a usable access token came
                    // back.
                    SharedPreferenceUtils.persistAuthState(it, app)
                } else {
                    sendUserData(
                        name,
                        familyName,
                        fiscalNumber,
                        email,
                        authTokenRepo.getCurrentToken(
                            app,
                            viewModelScope
                        ),
                        dataNascita,
                        domicilio,
                        residenza,
                        phoneNumber,
                        fronteDocumento,
                        retroDocumento
                    )
                }
            }
        } ?: run {
            sendUserData(
                name,
                familyName,
                fiscalNumber,
                email,
                authTokenRepo.getCurrentToken(
                    app,
                    viewModelScope
                ),
                dataNascita,
                domicilio,
                residenza,
                phoneNumber,
                fronteDocumento,
                retroDocumento
            )
        }

    }

    /**
     * All text fields share the String type, so a reordered argument here or at the repository
     * call would compile and send the wrong field.
     */
    private fun sendUserData(
        name: String,
        familyName: String,
        fiscalNumber: String,
        email: String,
        authToken: String,
        dataNascita: String,
        domicilio: String,
        residenza: String,
        phoneNumber: String,
        fronteDocumento: File,
        retroDocumento: File
    ) {


        viewModelScope.launch(Dispatchers.IO) {


            // The repository takes the token first and the four identity fields last, which is a
            // different order from this method's parameters.
            when (val result = profileRepo.completeProfilo(
                authToken,
                dataNascita,
                domicilio,
                residenza,
                phoneNumber,
                fronteDocumento,
                retroDocumento,
                name,
                familyName,
                fiscalNumber,
                email
            )) {

                is ResultWrapper.Success -> {

                    result.data!!

                    // The success payload is an HTTP response. Even a non-2xx status arrives here,
                    // so the status code decides the outcome.
                    when (result.data.code()) {

                        200 -> {

                            // isSuccessful is true for 200, so this posts (true, user_complete
                            // text).
                            val responseData = result.data.isSuccessful
                            val message = app.getString(R.string.user_complete)
                            completaProfiloResult.postValue(Pair(responseData, message))

                        }
                        // Only a 503 is expected to carry a server-written message in its error
                        // body.
                        503 -> {

                            val responseData = false
                            var message = app.getString(R.string.error_complete_signup)

                            // The error body is a JSON array whose first element is the message to show
                            try {

                                // A missing body makes the JSONArray constructor throw inside this
                                // try. The default message then stays.
                                val errorString = result.data.errorBody()?.string()?.trim()
                                val jsonArray = JSONArray(errorString)

                                // For a body of ["Document expired"], the message becomes
                                // "Document expired". An empty array throws, and a blank first
                                // element falls back to the default text.
                                message = jsonArray[0].toString()
                                if (message.isBlank()) {
                                    message = app.getString(R.string.error_complete_signup)
                                }

                            } catch (e: Exception) {

                                // Parse failures are only logged. The default message set above is
                                // still posted below.
                                Log.d("JSON ERROR ", e.message ?: "Errore")

                            }



                            completaProfiloResult.postValue(Pair(responseData, message))

                        }

                        else -> {
                            val responseData = false
                            val message = app.getString(R.string.error_complete_signup)
                            completaProfiloResult.postValue(Pair(responseData, message))
                        }
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // A network failure is logged and then reported like any other failure, with
                    // the generic text.
                    Log.d("SEND USER DATA", result.toString())
                    val responseData = false
                    val message = app.getString(R.string.error_complete_signup)
                    completaProfiloResult.postValue(Pair(responseData, message))
                }

                else -> {
                    // Reached for GenericError. It posts the same (false, error_complete_signup)
                    // pair as a network failure.
                    val responseData = false
                    val message = app.getString(R.string.error_complete_signup)
                    completaProfiloResult.postValue(Pair(responseData, message))
                }

            }


        }
    }
}
