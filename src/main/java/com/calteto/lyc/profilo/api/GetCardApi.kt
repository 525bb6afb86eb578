/*
 * Retrofit endpoints that fetch a card, either with no argument or by a numeric id.
 */
package com.calteto.lyc.profilo.api

import com.calteto.lyc.model.response.LycCardResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface GetCardApi {
    @GET("cardlyc")
    suspend fun getCard(): LycCardResponse

    @GET("cardlyc/{id}")
    suspend fun getCard(@Path("id") id: Int): LycCardResponse
}
