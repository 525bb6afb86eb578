/*
 * Latitude and longitude pair, read as doubles from the JSON keys "lat" and "lng".
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Geo(

	@field:SerializedName("lat")
	val lat: Double,

	@field:SerializedName("lng")
	val lng: Double
)
