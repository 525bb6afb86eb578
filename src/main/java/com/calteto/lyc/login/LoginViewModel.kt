/*
 * Holds login-related observable state (a loading flag, card data, logout completion and an
 * integer user status) next to the login and token repositories, with no logic of its own.
 */
package com.calteto.lyc.login

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.calteto.lyc.model.response.LycCardResponse
import com.calteto.lyc.oauth2.AuthTokenRepo

class LoginViewModel(
    val app: Application,
    val repo: LoginRepo,
    val authTokenRepo: AuthTokenRepo
) :
    AndroidViewModel(app) {
    var isLoading = MutableLiveData<Boolean>()
    var cardData = MutableLiveData<LycCardResponse>()
    var logoutDone = MutableLiveData<Boolean>()
    var userStatus = MutableLiveData<Int>()
}
