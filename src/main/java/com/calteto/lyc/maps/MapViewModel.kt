/*
 * Loads the points shown on a map around a location and publishes them through LiveData.
 * searchPoints reverse-geocodes the location. Inside Italy it fetches events and agreements from
 * the map repository using an OAuth access token. Anywhere else it sends a query built from a text
 * template to the EYCA repository. Network work runs in viewModelScope on Dispatchers.IO and
 * results are posted with postValue. Italian results go through convertToDataModel, which filters
 * by type and builds the display strings for distance, address and date.
 */
package com.calteto.lyc.maps

import android.app.Application
import android.location.Geocoder
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.calteto.lyc.EVENTO_TYPE
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.PROMO_TYPE
import com.calteto.lyc.R
import com.calteto.lyc.checkIfIsToday
import com.calteto.lyc.checkIfIsTomorrow
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.eyca.EycaRepository
import com.calteto.lyc.isDateInCurrentWeek
import com.calteto.lyc.maps.api.MapRepo
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.MapModel
import com.calteto.lyc.model.MapResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class MapViewModel(
        val app: Application,
        val eycaRepository: EycaRepository,
        val mapRepo: MapRepo,
        val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    val locationData = LocationLiveData(app)

    /**
     * LAT, LNG, SKIP and LIMIT are placeholders that callEycaAgreements swaps out by plain text
     * replacement; each one appears once in the template.
     */
    private val nearQuery =
        "{ locations (near:{lat:LAT lng:LNG} )  { count data (skip:SKIP limit:LIMIT) { discount { id vendor name text email phone web image categories { id name } member { name email phone address web image } locations { data { city street zip country { id name } geo { lat lng } } } } } } }"

    /**
     * Receives the EYCA results for locations outside Italy; mapResponseLive receives the
     * converted Italian results.
     */
    val discountsLive: MutableLiveData<List<Convenzione>> = MutableLiveData()
    val mapResponseLive: MutableLiveData<MapModel> = MutableLiveData()
    val errorLive : MutableLiveData<String> = MutableLiveData()
    val infoLive : MutableLiveData<String> = MutableLiveData()

    /**
     * Only the first geocoder result is checked. An empty or missing result, or a lookup that
     * fails (no network or no geocoding service), counts as not Italy.
     */
    fun checkIsItaly(location: LatLng): Boolean {
        // getFromLocation is a blocking call, and searchPoints runs it on whatever thread calls
        // it.
        val geocoder = Geocoder(app)
        val list = try { geocoder.getFromLocation(location.latitude, location.longitude, 1) } catch (e: IOException) { null }
        return !list.isNullOrEmpty() && list[0].countryCode == "IT"
    }

    private fun getMapPoints(lat: Double, lng: Double, token: String, type: Int?) {
        // This runs off the main thread, so the result must be published with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = mapRepo.getMapElements(lat.toString(), lng.toString(), token)
            // A result that is not a success posts nothing, so observers keep whatever value they
            // had before.
            if (result is ResultWrapper.Success) {
                val response = convertToDataModel(result.data!!, type)
                mapResponseLive.postValue(response)
            } else if (result is ResultWrapper.NetworkError) {
                // TODO: manage this error
            }
        }
    }

    /**
     * The type filter applies only inside Italy; outside Italy the first 50 EYCA results are
     * requested with no filter.
     */
    fun searchPoints(location: LatLng, type: Int?) {
        if (checkIsItaly(location)) {
            callConvenzioniEventi(location, type)
        } else {
            callEycaAgreements(location.latitude, location.longitude, 0, 50)
        }
    }

    fun callEycaAgreements(lat: Double, lng: Double, skip: Int, limit: Int) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // For example, lat 45.4 and skip 0 turn the template text into "lat:45.4" and
            // "skip:0".
            val query = nearQuery.replace("LAT", lat.toString()).replace("LNG", lng.toString())
                .replace("SKIP", skip.toString()).replace("LIMIT", limit.toString())

            val list = eycaRepository.callEyca(query)

            discountsLive.postValue(list)
        }
    }

    fun callConvenzioniEventi(location: LatLng, type: Int?) {
        // If an AppAuth state is stored, tokens are refreshed before the request; if not, the
        // token comes from authTokenRepo.
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            val authService = AuthorizationService(app)
            authState.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
                // RUN AFTER REFRESH
                Log.d("APP AUTh", if (accessToken == null) "NO ACCESS TOKEN" else "ACCESS TOKEN RECEIVED")

                Log.d("APP AUTh", if (idToken == null) "NO ID TOKEN" else "ID TOKEN RECEIVED")

                Log.d("APP AUTH", ex?.message ?: "NO EXCEPTION")

                // The map request is made inside the refresh callback, so it always runs after the
                // refresh attempt has finished.
                if (!accessToken.isNullOrEmpty()) {
                    getMapPoints(location.latitude, location.longitude, accessToken,type)
                    // Saves the auth state after the refresh so any renewed tokens are kept for
                    // later calls.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    // This fallback is used when the refresh returned no access token or an empty
                    // one, for example when ex is set.
                    val token = authTokenRepo.getCurrentToken(app, viewModelScope)

                    getMapPoints(location.latitude, location.longitude, token,type)

                }
            }
        } else {
            val token = authTokenRepo.getCurrentToken(app, viewModelScope)
            getMapPoints(location.latitude, location.longitude, token,type)
        }

    }

    // type == 1 -> only convenzioni
    // type == 2 -> only events
    private fun convertToDataModel(data: MapResponse, type: Int?): MapModel {

        val events = data.eventi
        val convenzioni = data.esercenti_convenzioni

        val resultEvents: MutableList<EventoHome> = mutableListOf()
        val resultsConvenzioni: MutableList<ConvenzioneHome> = mutableListOf()

        // A null type keeps both events and agreements; EVENTO_TYPE keeps only events and
        // PROMO_TYPE keeps only agreements.
        if (type == EVENTO_TYPE || type == null) {
            events.forEach {
                // The distance is shown as the raw value plus " KM", so a distance of 3.2 becomes
                // "3.2 KM". The address is the street followed by the town, joined by a space.
                val e = EventoHome(
                        it.nome_ev,
                        it.id_ev,
                        it.media_ev.toString(),
                        "${it.dis} KM",
                        it.cat_ev,
                        convertDate(it.data_att_ev, it.data_fine_ev),
                        it.in_ev.dom + " " + it.in_ev.comune,
                        it.lat?.toDouble(),
                        it.long?.toDouble(),
                        emptyList(),
                        it.id_eser,
                        it.id_sottoscrive,
                            ""
                )
                resultEvents.add(e)
            }
        }

        if (type == PROMO_TYPE || type == null) {
            convenzioni.forEach {
                // When id_cat is null the category defaults to 1. The offer text is the first
                // budget entry's type and description joined by a space, so an empty budget list
                // gives " ".
                val c = ConvenzioneHome(
                    it.convenzione.titolo_conv,
                    it.convenzione.media?.toString(),
                    "${it.dist} KM",
                    it.convenzione.desc_b,
                    it.ind_eserc.dom + " " + it.ind_eserc.comune,
                    it.convenzione.id_cat ?: 1,
                        (it.budget.firstOrNull()?.tipo_b ?: "") + " " + (it.budget.firstOrNull()?.desc_b ?: ""),
                    it.lat?.toDouble(),
                    it.long?.toDouble(),
                        it.id_ades
                )
                resultsConvenzioni.add(c)
            }
        }

        return MapModel(
            resultsConvenzioni,
            resultEvents
        )
    }

    /**
     * Builds an Italian date label. With no start date it returns the localized "not available"
     * text. A started event gets "Fino a" plus its end day, and an upcoming one gets "Da" plus its
     * start day.
     */
    private fun convertDate(date: String?, endDate: String?): String {

        var res = app.getString(R.string.not_available)

        if (!date.isNullOrEmpty()) {
            // Uses the default locale; parse throws ParseException if a date does not match
            // yyyy-MM-dd.
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            val eventDateStart = sdf.parse(date)
            val eventDateEnd = if (endDate != null) sdf.parse(endDate)!! else null

            val now = Date()

            // Started events show their end date, upcoming ones their start date
            val hasStarted = eventDateStart?.after(now) == false

            // Today and tomorrow are shown as "oggi" and "domani". Otherwise "EEEE" gives only the
            // weekday inside the current week, and "EEEE, dd MMMM" adds day and month outside it.
            res = if (hasStarted) {
                if (endDate != null) {
                    var datePattern = "EEEE"
                    if (!isDateInCurrentWeek(eventDateEnd!!))
                        datePattern = "EEEE, dd MMMM"

                    val day = if (checkIfIsToday(now, endDate))
                        "oggi"
                    else if (checkIfIsTomorrow(now, endDate))
                        "domani"
                    else convertDataFormat(endDate, datePattern)

                    "Fino a $day"
                } else {
                    // A started event with no end date keeps the "not available" text.
                    res
                }

            } else {
                // Upcoming events follow the same day rules as started ones, applied to the start
                // date.
                var dataPattern = "EEEE"
                if (!isDateInCurrentWeek(eventDateStart!!))
                    dataPattern = "EEEE, dd MMMM"

                val day = if (checkIfIsToday(now, date))
                    "oggi"
                else if (checkIfIsTomorrow(now, date))
                    "domani"
                else convertDataFormat(date, dataPattern)
                "Da $day"
            }
        }

        return res;
    }

}
