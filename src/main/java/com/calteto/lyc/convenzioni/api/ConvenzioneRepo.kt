/*
 * Exposes the ConvenzioneApi calls to callers as ResultWrapper values. Each method builds a new
 * service carrying the given access token through ApiFactory and runs its call inside safeApiCall
 * from BaseRepository. No state is kept between calls.
 */
package com.calteto.lyc.convenzioni.api

import com.calteto.lyc.model.response.AllConvenzioniResponse
import com.calteto.lyc.model.response.AllCouponPrenotatiResponse
import com.calteto.lyc.model.response.DettaglioConvenzione
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import okhttp3.ResponseBody
import retrofit2.Response

class ConvenzioneRepo : BaseRepository() {

    /**
     * The wrapped value here is the parsed body rather than a Response, because the API method
     * returns the body directly. An HTTP error status therefore reaches safeApiCall as a thrown
     * exception.
     */
    suspend fun getDettaglioConvenzione(id: Int, token: String): ResultWrapper<DettaglioConvenzione> {
        val api = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)
        return safeApiCall { api.getDettaglioConvenzione(id) }
    }

    suspend fun getConvenzioni(token: String,
                               page: Int,
                               lat: String,
                               lng: String,
                               category: Int): ResultWrapper<Response<AllConvenzioniResponse>> {
        val api = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)
        // -1 marks "no category". For example, category = -1 calls the overload without the query
        // parameter, while category = 3 sends ?category=3.
        return if (category == -1) {
            safeApiCall { api.getConvenzioni(page, lat, lng) }
        } else {
            safeApiCall { api.getConvenzioni(page, lat, lng, category) }
        }
    }

    /**
     * path is forwarded to an encoded path parameter, so any slashes in it select nested folders
     * under the download endpoint.
     */
    suspend fun getFile(token: String, path: String): ResultWrapper<Response<ResponseBody>> {
        val api = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)
        return safeApiCall { api.getFiles(path) }
    }

    /**
     * The response body is Void, so a caller can judge the booking only from the HTTP status.
     */
    suspend fun prenotaConvenzione(token: String, quantita: Int, idConvenzione: Int): ResultWrapper<Response<Void>> {
        val api = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)
        return safeApiCall { api.prenotaConvenzione(quantita, idConvenzione) }
    }

    suspend fun getCouponPrenotati(token: String): ResultWrapper<Response<AllCouponPrenotatiResponse>> {
        val api = ApiFactory.createServiceWithAccessToken(token, ConvenzioneApi::class.java)
        return safeApiCall { api.getCouponList() }
    }
}
