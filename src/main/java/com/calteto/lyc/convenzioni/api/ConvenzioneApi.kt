/*
 * Declares the Retrofit endpoints for convenzioni: a paged listing by coordinates with an optional
 * category filter, a single detail, a streamed download of materials, coupon booking and the list
 * of booked coupons. All calls are suspend functions, and ConvenzioneRepo is the layer that calls
 * them.
 */
package com.calteto.lyc.convenzioni.api

import com.calteto.lyc.model.response.AllConvenzioniResponse
import com.calteto.lyc.model.response.AllCouponPrenotatiResponse
import com.calteto.lyc.model.response.DettaglioConvenzione
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ConvenzioneApi {
    @GET("callconvenzioni/{page}/{lat}/{lng}")
    suspend fun getConvenzioni(
            @Path("page") page: Int,
            @Path("lat") lat: String,
            @Path("lng") lng: String,
    ): Response<AllConvenzioniResponse>


    /**
     * Same path as the overload above. Retrofit adds category as a ?category= query parameter, and
     * ConvenzioneRepo uses this overload only when a category filter is set.
     */
    @GET("callconvenzioni/{page}/{lat}/{lng}")
    suspend fun getConvenzioni(
            @Path("page") page: Int,
            @Path("lat") lat: String,
            @Path("lng") lng: String,
            @Query("category") category: Int,
    ): Response<AllConvenzioniResponse>

    /**
     * This call returns the body itself instead of a Response. A non-2xx status is therefore
     * thrown by Retrofit as an exception rather than returned for the caller to inspect.
     */
    @GET("detconvenzione/{id}")
    suspend fun getDettaglioConvenzione(@Path("id") id: Int): DettaglioConvenzione

    @Streaming
    @GET("download/materiali/{path}")
    suspend fun getFiles(
            @Path(value = "path", encoded = true) path: String
    ): Response<ResponseBody>

    /**
     * The parameter order differs from the URL order. Retrofit binds parameters by name, so
     * callers must pass quantita first.
     */
    @GET("coupon/prenota/{id_convenzione}/{quantita}")
    suspend fun prenotaConvenzione(
            @Path("quantita") quantita: Int,
            @Path("id_convenzione") idConvenzione: Int
    ): Response<Void>

    @GET("lista_coupons")
    suspend fun getCouponList(): Response<AllCouponPrenotatiResponse>
}
