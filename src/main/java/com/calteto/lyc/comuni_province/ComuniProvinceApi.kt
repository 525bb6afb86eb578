/*
 * Retrofit endpoints for province and comuni, both as suspend calls.
 */
package com.calteto.lyc.comuni_province

import com.calteto.lyc.model.response.ComuniResponse
import com.calteto.lyc.model.response.ProvinceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ComuniProvinceApi {

    @GET("provincia")
    suspend fun getProvince(): ProvinceResponse

    @FormUrlEncoded
    @POST("comuni")
    suspend fun getComuni(@Field(value = "provincia", encoded = true)provincia:String): ComuniResponse

}
