/*
 * Builds a CouponApi bound to the given access token and runs each request through safeApiCall
 * from BaseRepository, so callers get a ResultWrapper around the Retrofit Response instead of
 * calling Retrofit directly.
 */
package com.calteto.lyc.coupon.api

import com.calteto.lyc.model.response.StoricoBigliettiResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import retrofit2.Response

class CouponRepo : BaseRepository() {

    suspend fun getStoricoBiglietti(accessToken: String) : ResultWrapper<Response<StoricoBigliettiResponse> >{
        // createServiceWithAccessToken runs on every call with the token passed in, so no service
        // instance is kept between requests.
        val api = ApiFactory.createServiceWithAccessToken(accessToken, CouponApi::class.java)
        return safeApiCall { api.getCouponList() }
    }

    suspend fun annullaBiglietto(
        accessToken: String, quantita: Int, idAcquisto: Int, idBiglietto: Int
    ): ResultWrapper<Response<Void>> {
        val api = ApiFactory.createServiceWithAccessToken(accessToken, CouponApi::class.java)
        return safeApiCall { api.annullaBiglietto(quantita, idAcquisto, idBiglietto) }
    }

}
