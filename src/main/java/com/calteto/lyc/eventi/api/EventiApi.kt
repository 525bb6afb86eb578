/*
 * Declares the Retrofit calls for events: paged event lists by position, file downloads, ticket
 * booking and event detail. All are suspend functions. Most return a Response whose status the
 * caller must check, while getDettaglioEvento returns the parsed body directly.
 */
package com.calteto.lyc.eventi.api

import com.calteto.lyc.model.response.AllEventiResponse
import com.calteto.lyc.model.response.DettaglioEvento
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface EventiApi {
    @GET("calleventi/{page}/{idmacroevento}/{lat}/{long}")
    suspend fun getAllEventi(
            @Path("page") page: Int,
            @Path("lat") lat: String,
            @Path("long") lng: String,
            @Path("idmacroevento") idEvento: Int = 0,
            @Query("category") category: Int
    ): Response<AllEventiResponse>

    /**
     * Same endpoint as above, without the category query parameter.
     */
    @GET("calleventi/{page}/{idmacroevento}/{lat}/{long}")
    suspend fun getAllEventi(
             @Path("page") page: Int,
             @Path("lat") lat: String,
             @Path("long") lng: String,
             @Path("idmacroevento") idEvento: Int = 0
     ): Response<AllEventiResponse>

    /**
     * Streaming leaves the body unbuffered for the caller to read, and encoded=true keeps slashes
     * in path so it can span several segments.
     */
    @Streaming
    @GET("download/materiali/{path}")
    suspend fun getFiles(
            @Path(value = "path", encoded=true) path: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("prenotabiglietto")
    suspend fun prenotaBiglietto(
            @Field("quantita") quantita: Int,
            @Field("datavalidita") dataValidita: String,
            @Field("idbiglietto") idBiglietto: Int
    ): Response<Void>

    /**
     * Returning the body type makes a non-2xx reply throw instead of returning.
     */
    @GET("detevento/{id}/{id_esercente}/{idSotto}")
    suspend fun getDettaglioEvento(
            @Path("id") id: Int,
            @Path("id_esercente") idEsercente: Int,
            @Path("idSotto") idSottoscritto: Int
    ): DettaglioEvento


}
