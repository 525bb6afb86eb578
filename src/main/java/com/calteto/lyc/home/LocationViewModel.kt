/*
 * Holds a LocationLiveData built from the application, so it lasts as long as this ViewModel.
 */
package com.calteto.lyc.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.calteto.lyc.LocationLiveData

class LocationViewModel(val app: Application) : AndroidViewModel(app) {

    val locationData = LocationLiveData(app)
}
