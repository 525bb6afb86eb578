package com.calteto.lyc.oauth2

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The sign-in server's token endpoint. The client that calls it authenticates the app itself, so
 * the token it gives (the app token) stands for no user.
 */
interface IOAuthService {
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestToken(@Field("grant_type") grantType: String = "client_credentials"): AuthToken
}

data class AuthToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Long?
)
