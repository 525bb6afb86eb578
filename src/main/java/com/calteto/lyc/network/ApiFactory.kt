package com.calteto.lyc.network

import com.calteto.lyc.AUTH_BASE_URL
import com.calteto.lyc.BACKEND_BASE_URL
import com.calteto.lyc.SEARCH_BASE_URL
import com.calteto.lyc.SEARCH_CLIENT_ID
import com.calteto.lyc.SEARCH_SECRET_KEY
import com.calteto.lyc.oauth2.IOAuthService
import com.calteto.lyc.ricerca.api.SearchApi
import com.calteto.lyc.signup.api.RegisterApi
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Ends with a slash, unlike SEARCH_URL, which has none.
 */
const val IMAGE_URL = "https://api.example/api/storage/"
const val SEARCH_URL = "https://api.example"

/**
 * Builds the Retrofit services. Every service reads JSON with Gson, as the models name their
 * fields with @SerializedName.
 */
object ApiFactory {

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun clientWithHeader(value: String): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", value).build())
        }
        .build()

    /**
     * Every call carries "Authorization: Bearer <accessToken>". The backend is the default base.
     */
    fun <T> createServiceWithAccessToken(accessToken: String, service: Class<T>, baseUrl: String = BACKEND_BASE_URL): T =
        retrofit(baseUrl, clientWithHeader("Bearer $accessToken")).create(service)

    /**
     * Authenticates the app itself (HTTP Basic with its client id and secret).
     */
    fun createOkHttpClientWithClientCredentials(): OkHttpClient =
        clientWithHeader(Credentials.basic(SEARCH_CLIENT_ID, SEARCH_SECRET_KEY))

    fun createAuthService(client: OkHttpClient): IOAuthService =
        retrofit(AUTH_BASE_URL, client).create(IOAuthService::class.java)

    fun createSearchService(): SearchApi =
        retrofit("$SEARCH_BASE_URL/", createOkHttpClientWithClientCredentials()).create(SearchApi::class.java)

    fun createSignupService(): RegisterApi = retrofit(AUTH_BASE_URL, OkHttpClient()).create(RegisterApi::class.java)
}
