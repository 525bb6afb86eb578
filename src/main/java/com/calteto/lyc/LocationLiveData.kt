/*
 * Exposes device position as LiveData fed by the fused location provider, and receives fixes only
 * while it has active observers. onActive first emits the last known location, then subscribes the
 * shared callback with the companion's request. onInactive removes that same callback. Each fix
 * becomes a LocationModel holding longitude and latitude.
 */
package com.calteto.lyc

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.calteto.lyc.model.LocationModel

class LocationLiveData(context: Context) : LiveData<LocationModel>() {
    private var fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            // A result can hold several fixes, and each one is set in turn, so the final value is
            // the last location in the list.
            result.locations.forEach { location ->
                setLocationData(location)
            }
        }

        override fun onLocationAvailability(result: LocationAvailability) {
            super.onLocationAvailability(result)
        }
    }

    // Publishes the given location's coordinates.
    private fun setLocationData(location: Location?) {
        // A null location still publishes, with both coordinates set to null.
        value = LocationModel(
            longitude = location?.longitude,
            latitude = location?.latitude
        )
    }

    private fun startLocationUpdates() {
        // Callbacks run on the main looper, which assigning value requires.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onInactive() {
        super.onInactive()
        // Stop location updates when no one is actively observing
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onActive() {
        super.onActive()

        // Last Location
        fusedLocationClient.lastLocation.addOnSuccessListener {
            setLocationData(it)
        }
        startLocationUpdates()
    }


    companion object {

        // Use to configure interval
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            // Updates are requested every 10 s, and none are accepted faster than every 5 s.
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }
}
