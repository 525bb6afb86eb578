/*
 * Keeps the AppAuth sign-in state, stored as its JSON string, and the app token in the private
 * preferences file named by PREF. Each call opens that file from the given Context, and each write
 * goes through the core-ktx edit block.
 */
package com.calteto.lyc.utils

import android.content.Context
import androidx.core.content.edit
import com.calteto.lyc.PREF
import net.openid.appauth.AuthState

/**
 * The user's sign-in state (AppAuth) and the app token, kept in the app's preferences.
 */
object SharedPreferenceUtils {
    private const val AUTH_STATE = "auth_state"
    private const val APP_TOKEN = "app_token"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing was saved or after clearAuthState; a stored string is turned back
     * into an AuthState by jsonDeserialize.
     */
    fun getAuthState(context: Context): AuthState? =
        prefs(context).getString(AUTH_STATE, null)?.let { AuthState.jsonDeserialize(it) }

    fun persistAuthState(authState: AuthState, context: Context) =
        prefs(context).edit { putString(AUTH_STATE, authState.jsonSerializeString()) }

    fun clearAuthState(context: Context) = prefs(context).edit { remove(AUTH_STATE) }

    fun getCurrentToken(context: Context): String? = prefs(context).getString(APP_TOKEN, null)

    fun persistToken(context: Context, token: String) = prefs(context).edit { putString(APP_TOKEN, token) }

    fun removeToken(context: Context) = prefs(context).edit { remove(APP_TOKEN) }
}
