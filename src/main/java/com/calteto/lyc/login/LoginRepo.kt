/*
 * Calls made on behalf of the signed-in user. Each builds a Retrofit service with the given token
 * through ApiFactory and returns the ResultWrapper that safeApiCall produces.
 */
package com.calteto.lyc.login

import com.calteto.lyc.AUTH_BASE_URL
import com.calteto.lyc.model.response.LycCardResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.profilo.api.GetCardApi
import okhttp3.ResponseBody

class LoginRepo : BaseRepository() {

    suspend fun getCard(accessToken: String): ResultWrapper<LycCardResponse> {
        val api = ApiFactory.createServiceWithAccessToken(accessToken, GetCardApi::class.java)
        return safeApiCall { api.getCard() }
    }

    /**
     * Ends the session on the sign-in server.
     */
    suspend fun logout(idToken: String): ResultWrapper<ResponseBody> {
        // The id token is both the credential used to build the service and the argument of
        // logout, and AUTH_BASE_URL is the base for this call.
        val api = ApiFactory.createServiceWithAccessToken(idToken, LogoutApi::class.java, AUTH_BASE_URL)
        return safeApiCall { api.logout(idToken) }
    }
}
