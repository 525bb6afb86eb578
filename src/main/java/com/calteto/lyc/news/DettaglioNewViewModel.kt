/*
 * Loads one news item by id, picks an access token for the request and turns the server reply into
 * a NewsHome for the detail screen. getDettaglioNews chooses the token and hands it to
 * requestDettaglioNews, which calls the repo on the IO dispatcher. Results reach the screen only
 * through the LiveData fields, always through postValue because the work runs off the main thread.
 * A 401 reply loops back into getDettaglioNews, and requestCount is shared across those calls to
 * limit the retries.
 */
package com.calteto.lyc.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.news.api.NewsRepo
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class DettaglioNewViewModel(val app: Application, val repo: NewsRepo, val authRepo: AuthTokenRepo) : AndroidViewModel(app) {

    val dettaglioNewsLive = MutableLiveData<NewsHome>()
    /**
     * Counts 401 replies across every request made by this ViewModel; it is only ever incremented,
     * never set back.
     */
    private var requestCount: Int = 0
    val newsLive = MutableLiveData<List<NewsHome>>()
    val errorLive = MutableLiveData<Boolean>()
    /**
     * Set to true at the start of each request and to false before a retry or on the final error;
     * the screen also posts false once a news result arrives.
     */
    var isLoading = MutableLiveData<Boolean>()

    fun getDettaglioNews(id: Int) {
        isLoading.postValue(true)

        val authState = SharedPreferenceUtils.getAuthState(app)
        if (authState != null) {
            // AppAuth refreshes the token first if it has expired and then runs the callback; a
            // failed refresh gives a null accessToken, so the token from authRepo is used instead.
            authState.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accessToken, _, _ ->
                if (accessToken != null) {
                    requestDettaglioNews(id, accessToken)
                    // Saving the state keeps any refreshed token for later calls. The request
                    // itself runs in a coroutine, so this save is not held back by it.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    requestDettaglioNews(id, authRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } else {
            requestDettaglioNews(id, authRepo.getCurrentToken(app, viewModelScope))
        }
    }

    fun requestDettaglioNews(id: Int, accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val results = repo.getDettaglioNews(id, accessToken)) {
                is ResultWrapper.Success -> {
                    // Assumes a Success always carries a response; a null one would throw inside
                    // the coroutine.
                    results.data!!.run {
                        when (code()) {
                            200 -> {
                                val dettaglio = body()!!
                                // Only the first entry is shown, so an empty news list throws
                                // here.
                                val dettaglioNews = dettaglio.news[0]
                                with(dettaglio) {
                                    // The publish date is reformatted as weekday, day and full
                                    // month name, for example "Monday, 05 June".
                                    NewsHome(
                                        dettaglioNews.tit_n,
                                        dettaglioNews.desc_n,
                                        convertDataFormat(dettaglioNews.data_pub_n, "EEEE, dd MMMM"),
                                        dettaglioNews.img_n,
                                        dettaglioNews.id_n,
                                        dettaglioNews.testo_n
                                    )
                                }.let {
                                    dettaglioNewsLive.postValue(it)
                                }
                            }
                            // The first and second 401 raise requestCount to 1 and 2 and retry,
                            // and the third makes it 3 and posts the error. Other codes, such as
                            // 404 for a removed news, post null: the screen tells it is not
                            // available and ends its loading state.
                            401 -> {
                                // Retry with a fresh token, giving up after three attempts
                                requestCount++
                                if (requestCount < 3) {
                                    isLoading.postValue(false)
                                    getDettaglioNews(id)
                                } else {
                                    isLoading.postValue(false)
                                    errorLive.postValue(true)
                                }
                            }
                            else -> dettaglioNewsLive.postValue(null)
                        }
                    }
                }
                is ResultWrapper.NetworkError -> {
                    // Network and generic failures post null, just as non-200 codes do, so the
                    // screen shows "not available" rather than the connection error.
                    dettaglioNewsLive.postValue(null)
                }
                is ResultWrapper.GenericError -> {
                    dettaglioNewsLive.postValue(null)
                }
            }
        }
    }
}
