// Stand-in for the device's geocoding service (not part of the app): Robolectric's Geocoder knows no places. This one
// answers a point with the nearest place the data file knows within NEAR_KM (promo and event venues, in Italy; EYCA
// locations, with their country), and with nothing farther away. src/test/resources/robolectric.properties installs it.
package com.calteto.lyc.stub

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@Implements(Geocoder::class)
class HostGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val at = Point(latitude, longitude)
        val data = Store("").data
        val places = (data.convenzioni.map { it.sede } + data.eventi.map { it.sede })
            .map { Triple(it.comune, "IT", km(at, it.lat, it.lng)) } +
            data.eyca.flatMap { it.locations }.map { Triple(it.city, it.country.id, km(at, it.lat, it.lng)) }
        return places.filter { it.third <= NEAR_KM }.sortedBy { it.third }.take(maxResults).map { (city, country, _) ->
            Address(Locale.ITALY).apply {
                locality = city
                countryCode = country
                setLatitude(latitude)
                setLongitude(longitude)
            }
        }
    }
}
