/*
 * Loads pages of news for the UI and exposes them through LiveData. The public getNews picks a
 * bearer token and hands it to the private overload. That token is a fresh one from the stored
 * AppAuth state when one exists, otherwise whatever AuthTokenRepo returns. The overload calls
 * NewsRepo on the IO dispatcher and publishes with postValue, since it runs off the main thread.
 * Successful items become NewsHome rows, and non-network failures go back through the public
 * getNews so a token is chosen again.
 */
package com.calteto.lyc.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.model.response.New
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.news.api.NewsRepo
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class NewsListViewModel(
        val app: Application,
        val repo: NewsRepo,
        val authRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    val newsLive = MutableLiveData<List<NewsHome>>()
    val errorLive = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Counts non-network failures across every page and call; it is only ever incremented, never
     * reset.
     */
    private var requestCount = 0

    fun getNews(page: Int) {
        val state = SharedPreferenceUtils.getAuthState(app)
        if (state != null) {
            state.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    getNews(accessToken, page)
                    // Stored after use because performActionWithFreshTokens may have refreshed the
                    // tokens held in state.
                    SharedPreferenceUtils.persistAuthState(state, app)
                } else {
                    getNews(authRepo.getCurrentToken(app, viewModelScope), page)
                }
            }
        } else {
            getNews(authRepo.getCurrentToken(app, viewModelScope), page)

        }
    }

    private fun getNews(token: String, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A NetworkError reports an error at once; any other non-success result takes the
            // retry branch.
            when (val response = repo.getNews(page, token)) {
                is ResultWrapper.Success -> {
                    val data = response.data
                    if (data != null && data.news != null) {
                        newsLive.postValue(convertToDataModel(data.news))
                    } else {
                        isLoading.postValue(true)
                        errorLive.postValue(false)
                    }
                }
                is ResultWrapper.NetworkError -> {

                    errorLive.postValue(true)
                }
                else -> {
                    // Retry the whole request until three failures have been counted
                    requestCount++
                    if (requestCount < 3)
                        getNews(page)
                    else {
                        errorLive.postValue(true)
                    }
                    newsLive.postValue(emptyList())
                }
            }


        }
    }

    private fun convertToDataModel(data: List<New>): List<NewsHome> {
        val newsList = arrayListOf<NewsHome>()
        data.forEach {
            // The publication date is reformatted with a weekday, day and month-name pattern, a
            // missing image becomes an empty string, and the last argument is always empty.
            val newsHome = NewsHome(it.tit_n,
                    it.descb_n,
                    convertDataFormat(it.data_pub_n, "EEEE, dd MMMM"),
                    it.img_n ?: "",
                    it.id_n, "")
            newsList.add(newsHome)
        }
        return newsList
    }

}
