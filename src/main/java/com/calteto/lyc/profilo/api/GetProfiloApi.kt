/*
 * Retrofit endpoints that read the profile and update it in two places: a form-encoded post of
 * personal fields, and a post that sends a whole profile object as the request body.
 */
package com.calteto.lyc.profilo.api

import com.calteto.lyc.model.response.ProfiloResponse
import com.calteto.lyc.model.response.UsersMeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GetProfiloApi {
    @GET("profile")
    suspend fun getProfilo() : ProfiloResponse


    @FormUrlEncoded
    @POST("profileupdate")
    suspend fun modifyBeProfile(
        @Field("given_name") given_name : String,
        @Field("family_name") familyName : String,
        @Field("fiscal_number") fiscalNumber : String,
        @Field("email") email : String,
        @Field("dtnascita") dtnascita : String,
        @Field("residenza") residenza : String,
        @Field("domicilio") domicilio : String,
        @Field("phone_number") phoneNumber : String,
        @Field("app_id") appId: Int = 1
    ) : Response<Void>

    /**
     * The leading slash makes the path resolve from the host root and drop any path segment of the
     * base URL. Only the status matters, because the Void body is not read.
     */
    @POST("/api/user")
    suspend fun modifyIamProfile(
        @Body request : UsersMeResponse
    ) : Response<Void>
}
