/*
 * Loads the list of provinces, and the list of comuni for a chosen province, and publishes each as
 * LiveData. Each public call first gets an access token from the token repository. It then passes
 * the token to a private loader that queries the search repository on the IO dispatcher inside
 * viewModelScope, so the work is cancelled when the view model is cleared. On success the response
 * entries are reduced to one string each and posted to the matching LiveData; the error branches
 * post nothing.
 */
package com.calteto.lyc.ricerca

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.DataModel
import com.calteto.lyc.model.EventoHome
import com.calteto.lyc.model.response.ComuniResponse
import com.calteto.lyc.model.response.ProvinceResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.ricerca.api.SearchRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterViewModel(
    val app: Application,
    val repo: SearchRepo,
    val authTokenRepo: AuthTokenRepo
) : AndroidViewModel(app) {

    val data = MutableLiveData<DataModel>()
    val provinceLive = MutableLiveData<List<String>>()
    val comuniLive = MutableLiveData<List<String>>()

    val searchResponse =
        MutableLiveData<Triple<ArrayList<EventoHome>, ArrayList<ConvenzioneHome>, ArrayList<ConvenzioneHome>>>()

    fun getProvince() {
        // The token is read on the caller's thread before any coroutine starts.
        val tokenReq = authTokenRepo.getCurrentToken(app, viewModelScope)
        getProvince(tokenReq)
    }

    fun getComuni(provincia: String) {
        val tokenReq = authTokenRepo.getCurrentToken(app, viewModelScope)
        getComuni(tokenReq, provincia)
    }

    private fun getProvince(accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val res = repo.getProvince(accessToken)) {
                is ResultWrapper.Success -> {
                    val comuni = res.data!!.comuni_province
                    val list = arrayListOf<String>()
                    // Only the pro field of each entry is kept, so a response with two entries
                    // gives a two-element list in response order.
                    comuni.forEach { list.add(it.pro) }
                    // postValue is needed here because this runs on an IO thread, where setting
                    // the value directly is not allowed.
                    provinceLive.postValue(list)
                }
                is ResultWrapper.GenericError -> {

                }
                is ResultWrapper.NetworkError -> {

                }
            }
        }
    }

    private fun getComuni(accessToken: String, provincia: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val res = repo.getComuni(accessToken, provincia)) {
                is ResultWrapper.Success -> {
                    val comuni = res.data!!.comuni_province
                    val list = arrayListOf<String>()
                    // This is the same mapping as for provinces, but it keeps each entry's com
                    // field.
                    comuni.forEach { list.add(it.com) }
                    comuniLive.postValue(list)
                }
                is ResultWrapper.GenericError -> {

                }
                is ResultWrapper.NetworkError -> {

                }
            }
        }
    }
}
