/*
 * Loads one page of events for a location and filter and publishes the outcome through LiveData.
 * The public getEventi first picks an access token: a fresh one from the stored AppAuth state when
 * available, otherwise the token from authTokenRepo. The private overload then calls the
 * repository on the IO dispatcher and maps the ResultWrapper result onto eventi, isLoading and
 * errorLive. Successful bodies become EventoHome items, filtered by category, with tidied date
 * text and a composed address. A 401 response re-enters the public path to obtain a new token,
 * limited by requestCount.
 */
package com.calteto.lyc.eventi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.eventi.api.EventiRepo
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.response.AllEventiResponse
import com.calteto.lyc.model.response.EventoTicket
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService
import retrofit2.Response

class EventiViewModel(
    val app: Application,
    val eventiRepo: EventiRepo,
    val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    /**
     * Counts 401 responses for the whole life of the ViewModel. It is only ever incremented, so
     * the retry limit is shared by all calls rather than applied per request.
     */
    private var requestCount = 0
    /**
     * Set to true after any 2xx response, whether or not the body contained events.
     */
    val isLoading = MutableLiveData<Boolean>()
    val locationData = LocationLiveData(app)
    val eventi = MutableLiveData<List<EventoHome>>()
    val errorLive = MutableLiveData<Boolean>()

    fun getEventi(
        page: Int,
        lat: String?,
        lng: String?,
        categoria: Int,
        idMacroevento: Int
    ) {
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            // The callback may run only after a token refresh completes, so this method can return
            // before any request has started.
            authState.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accessToken, _, _ ->

                if (accessToken != null) {
                    getEventi(
                        accessToken,
                        page,
                        lat,
                        lng,
                        categoria,
                        idMacroevento
                    )
                    // Runs after the request coroutine is launched and saves the auth state, which
                    // may now hold refreshed tokens.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    // The refresh produced no access token, so this falls back to the repository's
                    // current token.
                    getEventi(
                        authTokenRepo.getCurrentToken(app, viewModelScope),
                        page,
                        lat,
                        lng,
                        categoria,
                        idMacroevento
                    )
                }
            }
        } else {
            getEventi(
                authTokenRepo.getCurrentToken(app, viewModelScope),
                page,
                lat,
                lng,
                categoria,
                idMacroevento
            )
        }
    }

    private fun getEventi(
        accessToken: String,
        page: Int,
        lat: String?,
        lng: String?,
        categoria: Int,
        idMacroevento: Int
    ) {
        // The request runs on the IO dispatcher, which is why every LiveData update below uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A missing latitude or longitude is sent to the server as the literal string "none".
            val allEventiResponse: ResultWrapper<Response<AllEventiResponse>> =
                    eventiRepo.getAllEvents(
                        token = accessToken,
                        page = page,
                        lat = lat ?: "none",
                        lng = lng ?: "none",
                        idMacroevento = idMacroevento,
                        category = categoria
                    )
            when (allEventiResponse) {
                is ResultWrapper.Success -> {
                    errorLive.postValue(false)
                    val response = allEventiResponse.data
                    val sc = response!!.code()
                    // The range 200 until 299 contains 200 through 298.
                    if (sc in 200 until 299) {
                        val data = response.body()?.eventi
                        if (data != null) {
                            val values = convertDataToEventi(data, categoria)
                            eventi.postValue(values)
                            isLoading.postValue(true)
                            errorLive.postValue(false)
                        } else {
                            isLoading.postValue(true)
                            eventi.postValue(emptyList<EventoHome>())
                        }
                    } else {
                        eventi.postValue(emptyList<EventoHome>())
                        errorLive.postValue(true)
                        // Retry with a refreshed token, at most up to the third 401
                        if (sc == 401) {
                            requestCount++
                            if (requestCount < 3) {
                                // Each 401 increments requestCount first. Counts of 1 and 2
                                // trigger a new token lookup and a new coroutine; the third 401
                                // makes the count 3 and leaves errorLive true.
                                getEventi(page, lat ?: "none", lng ?: "none", categoria, idMacroevento)
                            } else {
                                errorLive.postValue(true)
                            }
                        }
                    }
                }
                is ResultWrapper.GenericError -> {
                    // Unlike a network failure, a generic error clears the list but leaves
                    // errorLive unchanged.
                    eventi.postValue(emptyList<EventoHome>())
                }
                is ResultWrapper.NetworkError -> {
                    eventi.postValue(emptyList<EventoHome>())
                    errorLive.postValue(true)
                }
            }
        }
    }

    /**
     * A categoria of -1 keeps every event. Any other value keeps only matches: for example, 3
     * keeps only tickets whose cat_ev is 3. Each ticket is converted before the check, and the
     * server's order is preserved.
     */
    private fun convertDataToEventi(
        data: List<EventoTicket>,
        categoria: Int = -1
    ): List<EventoHome> {
        val eventiConvertiti = mutableListOf<EventoHome>()
        data.forEach {
            // The distance text is dis followed by " KM". A missing date description becomes an
            // empty string.
            val eventoHome = EventoHome(
                titleMacro = it.nome_ev,
                id = it.id_ev,
                imgUrl = it.media_ev,
                distance = "${it.dis} KM",
                categoria = it.cat_ev,
                data = it.descrizione_date?.fixDesc() ?: "",
                address = getAddressFromEvent(it),
                lat = it.lat?.toDouble(),
                lng = it.long?.toDouble(),
                biglietti = emptyList(),
                idEsercente = it.id_eser,
                idSottoscritto = it.id_sottoscrive,
                title = it.titolo
            )
            if (categoria == -1 || categoria == it.cat_ev) {
                eventiConvertiti.add(eventoHome)
            }
        }
        return eventiConvertiti
    }

    /**
     * The checks ignore case, but replace is case-sensitive. For example, "fino al 5" becomes
     * "fino a 5" and then "Fino a 5". When "dal" also occurs, the second replace starts again from
     * the original text, so it replaces the first result. Text containing neither substring is
     * returned capitalized and otherwise unchanged.
     */
    private fun String.fixDesc(): String {
        var result: String
        result = if (this.contains("al", true)) {
            this.replace("al", "a")
        } else ""
        if (this.contains("dal", true)) {
            result = this.replace("dal", "da")
        }
        if (result.isEmpty()) {
            result = this
        }
        return result.capitalize()
    }

    /**
     * Only the first subscription address is used. An empty string is returned when there is no
     * address, or when either the toponym or the street is null.
     */
    private fun getAddressFromEvent(evento: EventoTicket): String {
        var address: String = ""
        if (!evento.sottoscrizione.indirizzo.isNullOrEmpty()) {
            evento.sottoscrizione.indirizzo.first().apply {
                address = if (toponimo_indirizzo != null && indirizzo_indirizzo != null) {
                    val civico = civico_indirizzo ?: ""
                    val comune = comune_indirizzo ?: ""
                    val provincia = provincia_indirizzo ?: ""
                    // The toponym is prepended only when the street does not already contain it,
                    // ignoring case. For example, toponym "Via", street "Verdi", number "4", town
                    // "Lodi" and province "LO" give "Via Verdi 4 - Lodi (LO)". A street of "Via
                    // Verdi" with the same toponym is not prefixed again.
                    if (indirizzo_indirizzo.contains(toponimo_indirizzo, true)) {
                        "$indirizzo_indirizzo $civico - $comune ($provincia)"
                    } else {
                        "$toponimo_indirizzo $indirizzo_indirizzo $civico - $comune ($provincia)"
                    }
                } else ""
            }
        }
        return address
    }
}
