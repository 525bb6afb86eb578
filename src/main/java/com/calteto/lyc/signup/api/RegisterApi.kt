/*
 * Retrofit declarations for registration and for listing static pages.
 */
package com.calteto.lyc.signup.api

import com.calteto.lyc.model.request.RegisterRequest
import com.calteto.lyc.model.response.StaticPageResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface RegisterApi {

    /**
     * The Authorization header value is sent exactly as the caller passes it.
     */
    @POST("api/register")
    suspend fun register (@Body registerRequest: RegisterRequest , @Header("Authorization") token: String): Response<ResponseBody>

    @GET("paginebo")
    suspend fun callStaticPage() : List<StaticPageResponse>

}
