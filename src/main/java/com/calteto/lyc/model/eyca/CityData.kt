/*
 * Holds an address read from JSON by Gson: city, street and zip as strings, plus nested Country
 * and Geo objects.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

class CityData(

    @field:SerializedName("city")
    val city: String,

    @field:SerializedName("street")
    val street: String,

    @field:SerializedName("zip")
    val zip: String,

    @field:SerializedName("country")
    val country: Country,

    @field:SerializedName("geo")
    val geo: Geo

)
