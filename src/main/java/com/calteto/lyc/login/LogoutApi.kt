/*
 * Retrofit declaration of a suspending POST to mylogout that sends the ID token as the
 * id_token_hint query parameter.
 */
package com.calteto.lyc.login

import okhttp3.ResponseBody

import retrofit2.http.POST
import retrofit2.http.Query

interface LogoutApi {
    @POST("mylogout")
    suspend fun logout(@Query("id_token_hint") idtoken: String): ResponseBody
}
