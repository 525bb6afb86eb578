/*
 * Retrofit declarations for the profile flow: two multipart POSTs to profile that send the same
 * nine text fields, one also carrying the two document images and one without them, plus a GET
 * that reads the current user.
 */
package com.calteto.lyc.signup.api

import com.calteto.lyc.model.response.UsersMeResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CompletaProfiloApi {

    @POST("profile")
    @Multipart
    suspend fun sendUserData (
        @Part("given_name")
        givenName: RequestBody,
        @Part("family_name")
        familyName: RequestBody,
        @Part("fiscal_number")
        fiscalNumber: RequestBody,
        @Part("email")
        email: RequestBody,
        @Part("dtnascita")
        dtNascita:RequestBody,
        @Part("residenza")
        residenza:RequestBody,
        @Part("domicilio")
        domicilio:RequestBody,
        @Part("phone_number")
        phone_number:RequestBody,
        @Part("app_id")
        app_id:RequestBody,
        @Part
        fronte: MultipartBody.Part,
        @Part
        retro: MultipartBody.Part
    ): Response<Void>

    @POST("profile")
    @Multipart
    suspend fun sendUserData (
        @Part("given_name")
        givenName: RequestBody,
        @Part("family_name")
        familyName: RequestBody,
        @Part("fiscal_number")
        fiscalNumber: RequestBody,
        @Part("email")
        email: RequestBody,
        @Part("dtnascita")
        dtNascita:RequestBody,
        @Part("residenza")
        residenza:RequestBody,
        @Part("domicilio")
        domicilio:RequestBody,
        @Part("phone_number")
        phone_number:RequestBody,
        @Part("app_id")
        app_id:RequestBody
    ): Response<Void>

    /**
     * Returns the parsed body directly, so a non-2xx reply throws instead of coming back as a
     * Response.
     */
    @GET("api/user")
    suspend fun getUserData (): UsersMeResponse

}
