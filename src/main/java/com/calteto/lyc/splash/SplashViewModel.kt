package com.calteto.lyc.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calteto.lyc.oauth2.AuthTokenRepo
import kotlinx.coroutines.Dispatchers

class SplashViewModel(val authTokenRepo: AuthTokenRepo) : ViewModel() {
    /**
     * Emits once, when the app token has been asked for; "" when it could not be had.
     */
    val accessToken: LiveData<String> = liveData(Dispatchers.IO) {
        emit(authTokenRepo.requestAuthToken())
    }
}
