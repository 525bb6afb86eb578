/*
 * One place in a Discount's "locations.data" array: street, zip and city strings, nested Geo
 * coordinates and a Country. It uses the same JSON keys as CityData.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

class DatumLocations(


    @field:SerializedName("city")
    val city: String,

    @field:SerializedName("geo")
    val geo: Geo,

    @field:SerializedName("street")
    val street: String,

    @field:SerializedName("zip")
    val zip: String,

    @field:SerializedName("country")
    val country: Country
)
