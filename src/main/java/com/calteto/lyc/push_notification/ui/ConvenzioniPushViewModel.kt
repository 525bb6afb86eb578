/*
 * Loads a merchant's conventions for a push notification and reports failures as Italian user
 * messages through messageLive. The public getConvenzione picks an access token: it first tries a
 * fresh token from the persisted AppAuth state, and otherwise falls back to authTokenRepo. It then
 * calls the private overload, which runs the repository request on the IO dispatcher inside
 * viewModelScope.
 */
package com.calteto.lyc.push_notification.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.response.EsercentiConvenzioni
import com.calteto.lyc.model.response.PushConvenzioneResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class ConvenzioniPushViewModel(
    val app: Application,
    val repo: NotificationRepo,
    val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    val convenzioneLive = MutableLiveData<List<ConvenzioneHome>>()
    /**
     * This is written with postValue because the request runs on Dispatchers.IO rather than on the
     * main thread.
     */
    val messageLive = MutableLiveData<String>()

    fun getConvenzione(idesercente: Int, lat: String, lng: String) {
        // With no stored auth state, the elvis branch at the end asks the repository for its
        // current token instead.
        SharedPreferenceUtils.getAuthState(app)?.let { authState ->
            authState.performActionWithFreshTokens(AuthorizationService(app)
            ) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    getConvenzione(accessToken, idesercente, lat, lng)
                    // performActionWithFreshTokens may refresh the tokens, so the possibly updated
                    // auth state is saved back after a token is obtained.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else getConvenzione(authTokenRepo.getCurrentToken(app, viewModelScope), idesercente, lat, lng)
            }
        } ?: getConvenzione(authTokenRepo.getCurrentToken(app, viewModelScope), idesercente, lat, lng)
    }

    private fun getConvenzione(
        accessToken: String,
        idesercente: Int,
        lat: String,
        lng: String
    ) {
        // The launch is tied to viewModelScope, so the request is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getConvenzione(idesercente, lat, lng, accessToken)
            // An HTTP error response and GenericError both produce the same system message, while
            // NetworkError produces a connection message.
            if (result is ResultWrapper.Success) {
                val response = result.data
                if (response.isSuccessful) {
                    val convenzioneResponse: PushConvenzioneResponse = response.body()!!
                } else {
                    messageLive.postValue("Errore di sistema. Riprovare")
                }
            } else if (result is ResultWrapper.NetworkError) {
                messageLive.postValue("Errore di connessione")
            } else if (result is ResultWrapper.GenericError) {
                messageLive.postValue("Errore di sistema. Riprovare")
            }
        }
    }

    /**
     * Maps each merchant entry to a ConvenzioneHome. Online entries get the distance "WEB", an
     * empty address and null coordinates. For an offline entry with dist 2.5, the distance becomes
     * "2.5 KM".
     */
    private fun convertDataToConvenzioniHome(
        data: List<EsercentiConvenzioni>,
        online: Boolean
    ) = data.map {
        ConvenzioneHome(
            title = it.convenzione.titolo_conv,
            image = it.convenzione.media?.toString(),
            distance = if (!online) "${it.dist} KM" else "WEB",
            description = it.convenzione.desc_b,
            address = if (online) "" else it.ind_eserc.dom + " " + it.ind_eserc.comune,
            idCategoria = it.convenzione.id_cat ?: 1,
            tipoSconto = "${it.budget.firstOrNull()?.tipo_b ?: ""} ${it.budget.firstOrNull()?.desc_b ?: ""}",
            lat = if (!online) it.lat?.toDouble() else null,
            lng = if (!online) it.long?.toDouble() else null,
            id = it.convenzione.id_ades,
            online = online
        )
    }
}
