package com.calteto.lyc.oauth2

import android.app.Application
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the app token, the one used by calls made for no logged-in user.
 */
class AuthTokenRepo(val app: Application) {

    private val authService = ApiFactory.createAuthService(ApiFactory.createOkHttpClientWithClientCredentials())

    /**
     * Asks the sign-in server for a new app token and stores it. Returns "" when none can be had.
     */
    suspend fun requestAuthToken(): String {
        val token = try {
            authService.requestToken().accessToken
        } catch (e: Exception) {
            return ""
        }
        SharedPreferenceUtils.persistToken(app, token)
        return token
    }

    /**
     * The stored app token. When none is stored, a new one is requested in [scope] for the calls
     * that follow, and "" is returned for this one.
     */
    fun getCurrentToken(app: Application, scope: CoroutineScope): String {
        return SharedPreferenceUtils.getCurrentToken(app) ?: run {
            scope.launch(Dispatchers.IO) { requestAuthToken() }
            ""
        }
    }
}
