/*
 * Backs a screen that lists stored notifications and opens the event or promo detail that one of
 * them points to. Notifications come from a repository flow, sorted newest first, and edits are
 * written back to the local database. A detail request first gets an access token, from the stored
 * authorization state when it yields one and otherwise from the token repository. It then fetches
 * on an IO coroutine and maps the first result into a home-screen model. LiveData fields carry the
 * list, the detail, a loading flag and error text to observers; every request sets the flag true
 * first and clears it on each outcome.
 */
package com.calteto.lyc.push_notification.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.model.Notification
import com.calteto.lyc.model.response.AllEventiResponse
import com.calteto.lyc.model.response.Biglietti
import com.calteto.lyc.model.response.EsercentiConvenzioni
import com.calteto.lyc.model.response.EventoTicket
import com.calteto.lyc.model.response.PushConvenzioneResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.push_notification.api.NotificationRepo
import com.calteto.lyc.utils.AppDatabase
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class StoricoNotificheViewModel(val app: Application, val repo: NotificationRepo, val authTokenRepo: AuthTokenRepo) :
    AndroidViewModel(
        app
    ) {
    /**
     * Each of these is written with postValue from IO coroutines, so observers get values on the
     * main thread; only the latest posted value is kept if several arrive before delivery.
     */
    val dettaglioNewsLive = MutableLiveData<NewsHome>()
    val notificheLive = MutableLiveData<List<Notification>>()
    val eventoLive = MutableLiveData<EventoHome>()
    val convenzioneLive = MutableLiveData<ConvenzioneHome>()
    /**
     * Goes true when getEvento or getConvenzione starts and false in every branch of the matching
     * response handling.
     */
    var isLoading = MutableLiveData<Boolean>()
    /**
     * Holds user-facing text for missing details, connection failures and other failures; it never
     * carries a successful result.
     */
    val messageLive = MutableLiveData<String>()
    val locationData = LocationLiveData(app)

    fun getAllNotifiche() {
        // The collect keeps running for the life of viewModelScope, so calling this again starts a
        // second collector on the same LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.getAllNotification().collect {
                // Each emission is sorted again, so the newest timestap is always first; equal
                // timestamps keep their flow order because the sort is stable.
                notificheLive.postValue(it.sortedByDescending { it.timestap })
            }
        }
    }

    /**
     * performActionWithFreshTokens refreshes the token first if needed; its callback runs the
     * request with that token, or with the repository token when none comes back. The exception
     * argument is not read.
     */
    fun getEvento(idEvento: Int, idSottoscrive: Int, locationModel: LocationModel?) {
        isLoading.postValue(true)
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    getEvento(accessToken, idEvento, idSottoscrive, locationModel)
                    // Saves the auth state after a possible refresh so the next read of stored
                    // state starts from the new tokens; the request is already launched, so this
                    // does not delay it.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    getEvento(
                        authTokenRepo.getCurrentToken(app, viewModelScope), idEvento,
                        idSottoscrive, locationModel
                    )
                }
            }
        } else {
            getEvento(
                authTokenRepo.getCurrentToken(app, viewModelScope), idEvento,
                idSottoscrive, locationModel
            )
        }
    }

    private fun getEvento(
        accessToken: String,
        idEvento: Int,
        idSottoscrive: Int,
        locationModel: LocationModel?,
    ) {
        // A missing model or a null coordinate is sent as the text "none"; for example, a null
        // locationModel gives latitude "none" and longitude "none".
        viewModelScope.launch(Dispatchers.IO) {
            val latitude = if (locationModel?.latitude != null) {
                locationModel.latitude!!.toString()
            } else {
                "none"
            }
            val longitude = if (locationModel?.longitude != null) {
                locationModel.longitude!!.toString()
            } else {
                "none"
            }
            // Only a Success with an HTTP success code and a non-empty list reaches eventoLive;
            // every other outcome ends in a message.
            when (val responseApi =
                repo.getEvento(idEvento, idSottoscrive, latitude, longitude, accessToken)) {
                is ResultWrapper.Success -> {
                    // An empty list, as for a removed event, is told as not available.
                    if (responseApi.data.isSuccessful && (responseApi.data.body() as AllEventiResponse).eventi.isNotEmpty()) {
                        val eventiRes = responseApi.data.body() as AllEventiResponse
                        // Shows only the first event of the response.
                        val evento = convertDataToEventi(eventiRes.eventi[0], -1)
                        eventoLive.postValue(evento)
                        isLoading.postValue(false)
                    } else {
                        // Covers both a non-success HTTP code and an empty event list with the
                        // same resource text.
                        isLoading.postValue(false)
                        messageLive.postValue(app.getString(R.string.detail_not_available))
                    }
                }
                is ResultWrapper.NetworkError -> {
                    isLoading.postValue(false)
                    // This text and the one below are fixed Italian strings, not string resources,
                    // so they are not localised.
                    messageLive.postValue("Errore di connessione")
                }
                is ResultWrapper.GenericError -> {
                    isLoading.postValue(false)
                    messageLive.postValue("Errore di sistema. Riprovare")
                }
            }
        }
    }

    /**
     * Follows the same token path as the public getEvento, then runs the promo request instead.
     */
    fun getConvenzione(idesercente: Int, locationModel: LocationModel?) {
        isLoading.postValue(true)
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    getConvenzione(accessToken, idesercente, locationModel)
                    // Persisted for the same reason as in getEvento, after the request is
                    // launched.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    getConvenzione(
                        authTokenRepo.getCurrentToken(app, viewModelScope),
                        idesercente,
                        locationModel
                    )
                }
            }
        } else {
            getConvenzione(
                authTokenRepo.getCurrentToken(app, viewModelScope), idesercente
                , locationModel
            )
        }
    }

    private fun getConvenzione(
        accessToken: String, idesercente: Int,
        locationModel: LocationModel?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val latitude = if (locationModel?.latitude != null) {
                locationModel.latitude!!.toString()
            } else {
                "none"
            }
            val longitude = if (locationModel?.longitude != null) {
                locationModel.longitude!!.toString()
            } else {
                "none"
            }
            when (val responseApi =
                repo.getConvenzione(idesercente, latitude, longitude, accessToken)) {
                is ResultWrapper.Success -> {
                    // An empty list, as for a removed promo, is told as not available.
                    if (responseApi.data.isSuccessful && (responseApi.data.body() as PushConvenzioneResponse).esercenti_convenzioni.isNotEmpty()) {
                        val pushConvenzioneResponse =
                            responseApi.data.body() as PushConvenzioneResponse
                        // A natura of 1 marks the promo as online; for example, natura 1 gives
                        // distance "WEB", an empty place and null coordinates.
                        val convenzione = convertDataToConvenzioniHome(
                            pushConvenzioneResponse.esercenti_convenzioni[0],
                            pushConvenzioneResponse.natura == 1
                        )
                        convenzioneLive.postValue(convenzione)
                        isLoading.postValue(false)
                    } else {
                        isLoading.postValue(false)
                        messageLive.postValue(app.getString(R.string.detail_not_available))
                    }
                }
                is ResultWrapper.NetworkError -> {
                    isLoading.postValue(false)
                    messageLive.postValue("Errore di connessione")
                }
                is ResultWrapper.GenericError -> {
                    isLoading.postValue(false)
                    messageLive.postValue("Errore di sistema. Riprovare")
                }
            }
        }
    }

    /**
     * Maps one event into the home model; the ticket list is always empty, and a null start date
     * gives an empty label. For example, dis 2.5 gives the distance text "2.5 KM".
     */
    private fun convertDataToEventi(evento: EventoTicket, categoria: Int = -1): EventoHome {
        val nome = evento.nome_ev
        val id = evento.id_ev
        val imgUrl = evento.media_ev.toString()
        val distance = "${evento.dis} KM"
        val cat = evento.cat_ev
        val dateTimelbl = evento.data_att_ev?.convertDataFormat() ?: ""
        val place = getAddressFromEvent(evento)
        val lat = evento.lat.toDouble()
        val long = evento.long.toDouble()
        val biglietti = listOf<Biglietti>()
        val idEser = evento.id_eser
        val idSottoscrive = evento.id_sottoscrive
        val titolo = evento.titolo
        return EventoHome(
            nome,
            id,
            imgUrl,
            distance,
            cat,
            dateTimelbl,
            place,
            lat,
            long,
            biglietti,
            idEser,
            idSottoscrive,
            titolo
        )
    }

    /**
     * Uses only the first address of the subscription. A null subscription or a null address list
     * gives an empty string.
     */
    private fun getAddressFromEvent(evento: EventoTicket): String {
        val indirizzo = evento.sottoscrizione?.indirizzo?.get(0)
        if (indirizzo != null) {
            // Joins street type, street, house number, town and province with single spaces, so a
            // null part shows as the text "null".
            return indirizzo.toponimo_indirizzo + " " + indirizzo.indirizzo_indirizzo + " " + indirizzo.civico_indirizzo + " " +
                    indirizzo.comune_indirizzo + " " +
                    indirizzo.provincia_indirizzo
        }
        return ""
    }

    internal fun convertDataToConvenzioniHome(
        convenzione: EsercentiConvenzioni,
        online: Boolean
    ): ConvenzioneHome {
        val nome = convenzione.convenzione.titolo_conv
        val image = convenzione.convenzione.media?.toString()
        // Offline promos show the distance in kilometres, e.g. dist 3 gives "3 KM"; online ones
        // show "WEB".
        var distance = if (!online) "${convenzione.dist} KM" else "WEB"
        val desc_b = convenzione.convenzione.desc_b
        val place =
            if (online) "" else convenzione.ind_eserc.dom + " " + convenzione.ind_eserc.comune
        // A promo without a category falls back to category 1.
        val cat = convenzione.convenzione.id_cat ?: 1
        // The discount type is always empty here.
        val tipoSconto = ""
        // Online promos get no coordinates, so consumers must accept null latitude and longitude.
        val lat = if (!online) convenzione.lat?.toDouble() else null
        val long = if (!online) convenzione.long?.toDouble() else null
        val ideser = convenzione.id_ades
        return ConvenzioneHome(
            nome,
            image,
            distance,
            desc_b,
            place,
            cat,
            tipoSconto,
            lat,
            long,
            ideser,
            online
        )
    }

    /**
     * Runs the database write on an IO coroutine and reports nothing back through LiveData.
     */
    fun updateNotifica(notification: Notification) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance(app).getNotificationDao().updateNotification(notification)
        }
    }
}
