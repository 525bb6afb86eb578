/*
 * Drives the signup screen: it gets tokens through AuthTokenRepo, sends registration requests and
 * loads static pages through RegisterRepo, and publishes each outcome on its own LiveData. Network
 * work runs in viewModelScope on Dispatchers.IO, so results reach observers through postValue and
 * callers must observe the LiveData rather than expect a return value. Static pages are loaded
 * with the user's stored authorization when it exists and yields a fresh token, otherwise with the
 * token from AuthTokenRepo.
 */
package com.calteto.lyc.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.model.StaticPage
import com.calteto.lyc.model.request.RegisterRequest
import com.calteto.lyc.model.response.StaticPageResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.signup.api.RegisterRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class SignupViewModel(val authTokenRepo: AuthTokenRepo, val registerRepo: RegisterRepo, val app: Application): AndroidViewModel(app) {

    /**
     * Filled by getAccessToken; because postValue is used, observers may see only the latest of
     * several quick posts.
     */
    val tokenLive = MutableLiveData<String>()
    val signuupLive = MutableLiveData<String>()
    val staticPagesLive = MutableLiveData<List<StaticPage>>()

    fun getAccessToken(){
        viewModelScope.launch(Dispatchers.IO) {
            val token = authTokenRepo.requestAuthToken()
            tokenLive.postValue(token)
        }
    }

    fun register(registerRequest: RegisterRequest) {
        // The token is read on the calling thread before the coroutine starts, so the request uses
        // whatever getCurrentToken returns at call time.
        val token: String = authTokenRepo.getCurrentToken(app,viewModelScope)
        viewModelScope.launch(Dispatchers.IO) {
            val result = registerRepo.register(token, registerRequest)
            // The repo's String result reaches observers unchanged.
            signuupLive.postValue(result)
        }
    }


    fun fetchStaticPage() {
        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            // AppAuth refreshes the access token if needed before running the callback; the ID
            // token and exception arguments are ignored, so a failed refresh only shows up as a
            // null accessToken.
            authState.performActionWithFreshTokens(AuthorizationService(app)
            ) { accessToken, _, _ ->
                if (accessToken != null) {
                    getStaticPage(accessToken)
                    // Saved after use because a refresh may have changed the tokens held inside
                    // authState.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    // No fresh token available: fall back to the app token
                    getStaticPage(authTokenRepo.getCurrentToken(app,viewModelScope))
                }
            }
        } else {
            // No stored authorization at all, so use the token from AuthTokenRepo.
            getStaticPage(authTokenRepo.getCurrentToken(app,viewModelScope))
        }
    }

    private fun getStaticPage(appToken: String) {
        viewModelScope.launch (Dispatchers.IO) {
            val resultGetStaticPage = registerRepo.getStaticPages(appToken)
            // Both error kinds end in an empty list, so observers can't tell a failure from a
            // server that returned no pages.
            when(resultGetStaticPage){
                is ResultWrapper.GenericError-> {
                    //TODO inserire staticPage di errore
                    staticPagesLive.postValue(emptyList<StaticPage>())
                }
                is ResultWrapper.NetworkError -> {
                    //TODO inserire staticPage di errore
                    staticPagesLive.postValue(emptyList<StaticPage>())
                }
                is ResultWrapper.Success -> {
                    staticPagesLive.postValue(convertToStaticPagesModel(resultGetStaticPage.data))
                }
            }

        }
    }

    private fun convertToStaticPagesModel(staticPagesResponse: List<StaticPageResponse>?): MutableList<StaticPage> {
        // Placeholder for missing text fields; e.g. an entry with id null and titolo null becomes
        // a StaticPage with id 0 and this string as title, while its non-null fields are kept.
        val na = app.getString(R.string.not_available)
        val staticPages = mutableListOf<StaticPage>()
        if (staticPagesResponse != null) {
            if (staticPagesResponse.size>0) {
                for (e in staticPagesResponse) {
                    val staticPage = StaticPage(
                        e.id ?: 0,
                        e.titolo ?: na,
                        e.testo?: na,
                        e.dtpub?: na,
                        e.mod?: na,
                    )
                    staticPages.add(staticPage)
                }
            }
        }
        // Null or empty input gives an empty list; otherwise the order follows the response.
        return staticPages
    }
}
