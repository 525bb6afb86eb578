/*
 * Loads the signed-in user's profile, submits profile edits, and fetches lists of province and
 * comune names, publishing each result through LiveData fields the UI observes. Profile reads and
 * edits first get a fresh access token from the auth state stored in shared preferences. The
 * network call then runs on an IO coroutine in viewModelScope, and the result is posted with
 * postValue. An edit has two steps: the IAM update must return HTTP 200 before the backend profile
 * is updated, and the outcome ends up as true or false on modifyProfiloLive. Province and comune
 * lookups take the current token from AuthTokenRepo instead, and they post nothing on failure.
 */
package com.calteto.lyc.profilo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.comuni_province.ComuniProvinceRepo
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.model.response.ProfiloUser
import com.calteto.lyc.model.response.UsersMeResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.profilo.api.ProfiloRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class ProfiloViewModel(
    val app: Application,
    val repo: ProfiloRepo,
    val authTokenRepo: AuthTokenRepo,
    val comuniRepo: ComuniProvinceRepo
) : AndroidViewModel(app) {

    val profiloLive = MutableLiveData<ProfiloUser>()
    val errorLive = MutableLiveData<String>()
    val provinceLive = MutableLiveData<List<String>>()
    val comuniLive = MutableLiveData<List<String>>()
    /**
     * True is posted only when the IAM update and the backend update both return HTTP 200; the
     * failure branches post false.
     */
    val modifyProfiloLive = MutableLiveData<Boolean>()


    fun getProfilo() {
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            // The callback gets a refreshed token if the old one has expired. The state is
            // persisted after the fetch starts so that a refreshed token is kept. With no stored
            // state or a null token, nothing reaches errorLive.
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, _, _ ->
                if (accessToken != null) {
                    getProfilo(accessToken)
                    SharedPreferenceUtils.persistAuthState(authState, app)
                }
            }
        }
    }

    private fun getProfilo(accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.getProfilo(accessToken)) {
                is ResultWrapper.Success -> {
                    // Only the first record in dati is used. An empty list gets the same "not
                    // available" message as a GenericError.
                    if (result.data.dati.isNotEmpty()) {
                        val profilo = result.data.dati[0]
                        // The province names come from prov_res and prov_dom next to dati, not
                        // from the profile record itself.
                        val prov_res = result.data.prov_res.provincia_luoghi
                        val prov_dom = result.data.prov_dom.provincia_luoghi
                        // A missing phone number becomes an empty string, so ProfiloUser gets a
                        // non-null value.
                        val telefono = if (profilo.telefono_utentiapp != null) {
                            profilo.telefono_utentiapp
                        } else {
                            ""
                        }
                        // The birth date is reformatted to dd/MM/yyyy with convertDataFormat
                        // before display.
                        val profiloUser = ProfiloUser(
                            profilo.nome_utentiapp,
                            profilo.cognome_utentiapp,
                            profilo.cf_utentiapp,
                            profilo.email_utentiapp,
                            prov_res,
                            profilo.residenza_utentiapp,
                            prov_dom,
                            profilo.domicilio_utentiapp,
                            telefono,
                            convertDataFormat(profilo.dtnascita_utentiapp, "dd/MM/yyyy")
                        )
                        profiloLive.postValue(profiloUser)
                    } else {
                        errorLive.postValue(app.getString(R.string.profile_not_available))
                    }
                }
                is ResultWrapper.GenericError -> {
                    errorLive.postValue(app.getString(R.string.profile_not_available))
                }
                is ResultWrapper.NetworkError -> {
                    errorLive.postValue(app.getString(R.string.connection_error))
                }
            }
        }
    }


    fun modifyProfilo(
        request: UsersMeResponse,
        domicilio: String,
        residenza: String,
        dtNascita: String
    ) {
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, _, _ ->
                if (accessToken != null) {
                    // This method takes domicilio before residenza, but modifiyProfile takes
                    // residenza first. This call passes them in modifiyProfile's order.
                    modifiyProfile(accessToken, request, residenza, domicilio, dtNascita)
                }else{
                    modifyProfiloLive.postValue(false)
                }
            }
        }else{
            modifyProfiloLive.postValue(false)
        }
    }

    private fun modifiyProfile(
        accessToken: String,
        request: UsersMeResponse,
        residenza: String,
        domicilio: String,
        dtNascita: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.modifyIAMProfile(accessToken, request)) {
                is ResultWrapper.Success -> {
                    // A Success wrapper is not enough on its own. Any HTTP code other than exactly
                    // 200, such as 204, is treated as failure, and the backend update is skipped.
                    if (result.data.code() == 200) {
                        // IAM profile updated, now update the backend profile
                       modifyBEprofile(accessToken, request, residenza, domicilio, dtNascita)
                    }else{
                        modifyProfiloLive.postValue(false)
                    }
                }
                else -> {
                    modifyProfiloLive.postValue(false)
                }
            }
        }
    }


    fun getProvince() {
        // getCurrentToken returns the token string directly, so the lookup starts at once with
        // that value.
        val accessToken = authTokenRepo.getCurrentToken(app, viewModelScope)
        getProvince(accessToken)
    }

    fun getComuni(provincia: String) {
        val accessToken = authTokenRepo.getCurrentToken(app, viewModelScope)
        getComuni(accessToken, provincia)
    }


    private fun getProvince(accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = comuniRepo.getProvince(accessToken)) {
                is ResultWrapper.Success -> {
                    val comuniProvince = result.data.comuni_province
                    val listProvince = mutableListOf<String>()
                    // Only each entry's pro field is kept, in response order. On NetworkError or
                    // GenericError nothing is posted, so provinceLive keeps its previous list.
                    for (province in comuniProvince) {
                        listProvince.add(province.pro)
                    }
                    provinceLive.postValue(listProvince)
                }
                is ResultWrapper.NetworkError -> {}
                is ResultWrapper.GenericError -> {}
            }
        }
    }

    private fun getComuni(accessToken: String, provincia: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = comuniRepo.getComuni(accessToken, provincia)) {
                is ResultWrapper.Success -> {
                    val comuni = result.data.comuni_province
                    val cities = mutableListOf<String>()
                    for (city in comuni){
                        // Only each entry's com field is kept. Errors leave comuniLive unchanged.
                        cities.add(city.com)
                    }
                    comuniLive.postValue(cities)
                }
                is ResultWrapper.NetworkError -> {}
                is ResultWrapper.GenericError -> {}
            }
        }
    }

    /**
     * This is suspend because it runs inside modifiyProfile's IO coroutine after the IAM update
     * succeeds. The request must carry non-null given_name, family_name, fiscal_number, email and
     * phone_number: the !! operators throw NullPointerException before any value is posted.
     */
    suspend fun modifyBEprofile(
        accessToken: String,
        usersMeRequest: UsersMeResponse,
        residenza: String,
        domicilio: String,
        dtNascita: String
    ) {
        // The birth date, residenza and domicilio come from the caller's arguments, not from the
        // request object. The other fields are taken from the request.
        val response = repo.modifiyBEProfile(
            accessToken,
            usersMeRequest.given_name!!,
            usersMeRequest.family_name!!,
            usersMeRequest.fiscal_number!!,
            usersMeRequest.email!!,
            dtNascita,
            residenza,
            domicilio,
            usersMeRequest.phone_number!!
        )
        // True for a Success with HTTP 200; false for any other code or an error result.
        if (response is ResultWrapper.Success) {
            if (response.data.code() == 200) {
                modifyProfiloLive.postValue(true)
            } else {
                modifyProfiloLive.postValue(false)
            }
        } else {
            modifyProfiloLive.postValue(false)
        }
    }
}
