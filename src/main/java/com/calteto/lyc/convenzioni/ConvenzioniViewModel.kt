/*
 * Loads a paginated list of agreements from the repository and publishes it as ConvenzioneHome
 * items through LiveData. The public getConvenzioni picks an access token: a fresh one from the
 * stored AuthState when it yields one, otherwise the token from authTokenRepo. It then hands off
 * to the private overload, which calls the repository on an IO coroutine and branches on the
 * ResultWrapper outcome. Successful bodies are converted and filtered by category before being
 * posted. Network failures feed the shared requestCount, which limits how often the whole flow is
 * retried.
 */
package com.calteto.lyc.convenzioni

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.response.AllConvenzioniResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

class ConvenzioniViewModel(
    val app: Application,
    val convenzioniRepo: ConvenzioneRepo,
    val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {
    /**
     * Counts NetworkError results on this instance; retries go on only while it stays below 3.
     */
    var requestCount = 0
    var convenzioni: MutableLiveData<List<ConvenzioneHome>> = MutableLiveData()
    val locationData = LocationLiveData(app)
    val errorLive = MutableLiveData<Boolean>()
    /**
     * Read once when the ViewModel is built; when it is null, every request uses the token from
     * authTokenRepo.
     */
    val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)

    fun getConvenzioni(
        page: Int,
        lat: String?,
        lng: String?,
        online: Boolean,
        categoria: Int = -1
    ) {
        if (authState != null) {
            // The callback receives a null token when no fresh token can be obtained, and the code
            // then falls back to authTokenRepo.
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, _, _ ->
                if (accessToken != null) {
                    getConvenzioni(accessToken, page, lat, lng, online, categoria)
                    // The state is saved again because getting a fresh token may have changed it.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    getConvenzioni(
                        authTokenRepo.getCurrentToken(app, viewModelScope),
                        page,
                        lat,
                        lng,
                        online,
                        categoria
                    )
                }
            }
        } else {
            getConvenzioni(
                authTokenRepo.getCurrentToken(app, viewModelScope),
                page,
                lat,
                lng,
                online,
                categoria
            )
        }
    }

    private fun getConvenzioni(
        accessToken: String,
        page: Int,
        lat: String?,
        lng: String?,
        online: Boolean,
        categoria: Int
    ) {
        // The work runs off the main thread, so results are published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A missing coordinate is sent as the literal text "null", not omitted.
            val result = convenzioniRepo.getConvenzioni(
                accessToken,
                page,
                lat ?: "null",
                lng ?: "null",
                categoria
            )
            when (result) {
                is ResultWrapper.GenericError -> {
                    // A generic error empties the list but leaves errorLive unchanged.
                    convenzioni.postValue(listOf())
                }

                is ResultWrapper.NetworkError -> {
                    // Retry until three network errors have occurred, then report the error
                    ++requestCount
                    // A retry goes back through the public overload, so a token is chosen again;
                    // for example, the first two network errors retry and the third posts an empty
                    // list with errorLive true.
                    if (requestCount < 3) getConvenzioni(page, lat, lng, online, categoria)
                    else {
                        convenzioni.postValue(listOf())
                        errorLive.postValue(true)
                    }
                }

                is ResultWrapper.Success -> {
                    errorLive.postValue(false)
                    val data = result.data
                    // Only HTTP 200 is converted, and its body is dereferenced with !!.
                    if (data.code() == 200) {
                        convenzioni.postValue(
                            convertDataToConvenzioniHome(
                                data.body()!!,
                                online,
                                categoria
                            )
                        )
                    } else {
                        convenzioni.postValue(listOf())
                    }
                }
            }
        }
    }

    /**
     * Online mode reads convenzioni_online, labels the distance "WEB", leaves the address empty
     * and the coordinates null, and sets the last flag to true. Otherwise it reads
     * esercenti_convenzioni and shows "<dist> KM" with an address.
     */
    private fun convertDataToConvenzioniHome(
        data: AllConvenzioniResponse,
        online: Boolean,
        categoria: Int
    ): ArrayList<ConvenzioneHome> {
        val list = ArrayList<ConvenzioneHome>()
        if (online) {
            for (i in data.convenzioni_online) {
                // A null id_cat is shown as category 1, and the budget text joins the first budget
                // entry's tipo_b and desc_b with a space, giving " " when the list is empty.
                val convenzioniHome = ConvenzioneHome(
                    i.convenzione.titolo_conv,
                    i.convenzione.immagine,
                    "WEB",
                    i.convenzione.desc_b,
                    "",
                    i.convenzione.id_cat ?: 1,
                    "${i.budget.firstOrNull()?.tipo_b ?: ""} ${i.budget.firstOrNull()?.desc_b ?: ""}",
                    null,
                    null,
                    i.convenzione.id_ades,
                    true
                )

                // -1 means no filter. The check uses the raw id_cat, so with categoria 1 an item
                // whose id_cat is null is dropped even though it was built with category 1.
                if (categoria != -1) {
                    if (i.convenzione.id_cat == categoria) {
                        list.add(convenzioniHome)
                    }
                } else {
                    list.add(convenzioniHome)
                }
            }
        } else {
            for (i in data.esercenti_convenzioni) {
                // The address reads "dom - comune (prov)", and the parentheses are added only when
                // prov is non-blank.
                val convenzioniHome = ConvenzioneHome(
                    i.convenzione.titolo_conv,
                    i.convenzione.immagine,
                    "${i.dist} KM",
                    i.convenzione.desc_b,
                    "${i.ind_eserc.dom} - ${i.ind_eserc.comune} ${
                        i.ind_eserc.prov?.let {
                            if (it.isNotEmpty() && it.isNotBlank()) "($it)" else ""
                        } ?: ""
                    }",
                    i.convenzione.id_cat ?: 1,
                    "${i.budget.firstOrNull()?.tipo_b ?: ""} ${i.budget.firstOrNull()?.desc_b ?: ""}",
                    i.lat?.toDouble(),
                    i.long?.toDouble(),
                    i.convenzione.id_ades
                )

                if (categoria != -1) {
                    if (i.convenzione.id_cat == categoria) {
                        list.add(convenzioniHome)
                    }
                } else {
                    list.add(convenzioniHome)
                }
            }
        }
        return list
    }
}
