/*
 * Declares the Retrofit suspend endpoints that CouponRepo calls: a GET on storicobiglietti and a
 * POST on annullabiglietto, each returning the raw Response.
 */
package com.calteto.lyc.coupon.api

import com.calteto.lyc.model.response.StoricoBigliettiResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CouponApi {
    @GET("storicobiglietti")
    suspend fun getCouponList (
    ): Response<StoricoBigliettiResponse>


    /**
     * Field parameters need FormUrlEncoded, and Response<Void> means no body is parsed.
     */
    @FormUrlEncoded
    @POST("annullabiglietto")
    suspend fun annullaBiglietto(
        @Field("quantita") quantita: Int,
        @Field("idacquisto") idacquisto: Int,
        @Field("idbiglietto") idBiglietto: Int
    ): Response<Void>

}
