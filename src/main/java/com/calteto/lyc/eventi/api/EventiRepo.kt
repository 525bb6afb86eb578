/*
 * Each repository method builds a service bound to the caller's access token and runs one request
 * through the inherited safeApiCall, so callers receive a ResultWrapper. No service is cached; a
 * new one is created per call, so every request uses the token passed in that call.
 */
package com.calteto.lyc.eventi.api

import com.calteto.lyc.convenzioni.api.ConvenzioneApi
import com.calteto.lyc.model.response.AllEventiResponse
import com.calteto.lyc.model.response.DettaglioEvento
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import okhttp3.ResponseBody
import retrofit2.Response

class EventiRepo : BaseRepository() {
    /**
     * The event id, merchant id and subscription id are forwarded unchanged, in that order.
     */
    suspend fun getDettagliEvento(id: Int, token: String, id_esercente: Int, idSottoscritto: Int): ResultWrapper<DettaglioEvento> {
        val eventiService = ApiFactory.createServiceWithAccessToken(token, EventiApi::class.java)

        return safeApiCall { eventiService.getDettaglioEvento(id, id_esercente, idSottoscritto) }
    }

    suspend fun getAllEvents(token: String, page: Int, lat: String, lng: String, idMacroevento: Int, category: Int): ResultWrapper<Response<AllEventiResponse>> {
        val eventiService = ApiFactory.createServiceWithAccessToken(token, EventiApi::class.java)

        // A category of -1 means the request carries no category filter
        return if (category == -1) {
            safeApiCall { eventiService.getAllEventi(page, lat, lng, idMacroevento) }
        } else {
            safeApiCall { eventiService.getAllEventi(page, lat, lng, idMacroevento, category) }
        }
    }

    /**
     * The service call takes the date before the ticket id, the reverse of this method's parameter
     * order.
     */
    suspend fun prenotaBiglietto(token: String, quantita: Int, idBiglietto: Int, data: String): ResultWrapper<Response<Void>> {
        val eventiService = ApiFactory.createServiceWithAccessToken(token, EventiApi::class.java)

        return safeApiCall { eventiService.prenotaBiglietto(quantita, data, idBiglietto) }
    }

    /**
     * Files are fetched through the ConvenzioneApi service rather than the events service, still
     * with the caller's token.
     */
    suspend fun getFile(token: String, path: String) : ResultWrapper<Response<ResponseBody>> {
        val convenzioneService = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)

        return safeApiCall { convenzioneService.getFiles(path) }
    }
}
