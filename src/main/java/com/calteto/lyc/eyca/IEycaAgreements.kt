/*
 * Declares one POST to the relative path api, sending the request object as the body and returning
 * Retrofit's raw Response.
 */
package com.calteto.lyc.eyca

import com.calteto.lyc.model.eyca.EycaDiscountResponse
import com.calteto.lyc.model.eyca.EycaNearDiscountRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IEycaAgreements {
    @POST("api")
    suspend fun query(@Body eycaNearDiscountRequest: EycaNearDiscountRequest) : Response<EycaDiscountResponse>
}
