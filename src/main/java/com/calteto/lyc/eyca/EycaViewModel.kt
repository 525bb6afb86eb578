/*
 * Holds the LiveData the EYCA screen observes and fills the list of nearby discounts.
 * callEycaAgreements fills the nearQuery template with position and paging values. It then runs
 * the repository call on the IO dispatcher inside viewModelScope and posts the resulting list to
 * discountsLive.
 */
package com.calteto.lyc.eyca

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.calteto.lyc.LocationLiveData
import com.calteto.lyc.model.Convenzione
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EycaViewModel(val eycaRepository: EycaRepository, app: Application): AndroidViewModel(app) {
    val discountsLive = MutableLiveData<MutableList<Convenzione>>()
    val locationLive = MutableLiveData<LatLng>()
    /**
     * LAT, LNG, SKIP and LIMIT are placeholders, replaced as plain text before each request.
     */
    private val nearQuery = "{ locations (near:{lat:LAT lng:LNG} )  { count data (skip:SKIP limit:LIMIT) { discount { id vendor name text email phone web image categories { id name } member { name email phone address web image } locations { data { city street zip country { id name } geo { lat lng } } } } } } }"

    val locationData = LocationLiveData(app)

    fun callEycaAgreements(lat: Double, lng: Double, skip: Int, limit: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // With lat 45.0, lng 7.6, skip 10 and limit 10, the query asks near:{lat:45.0 lng:7.6}
            // for data (skip:10 limit:10), which is the second page of ten.
            val currentQuery =
                nearQuery
                    .replace("LAT", lat.toString())
                    .replace("LNG", lng.toString())
                    .replace("SKIP", skip.toString())
                    .replace("LIMIT", limit.toString())
            val discounts = eycaRepository.callEyca(currentQuery)
            // postValue is used because this code runs on an IO thread, not the main thread.
            discountsLive.postValue(discounts)
        }
    }
}
