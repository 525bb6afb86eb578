/*
 * Wraps the "data" array of a Discount's places, with one DatumLocations per place.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

class LocationsData(

    @field:SerializedName("data")
    val data: List<DatumLocations>
)
