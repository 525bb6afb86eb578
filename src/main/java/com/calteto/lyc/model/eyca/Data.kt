/*
 * Wraps the JSON "locations" object, which Locations parses into a count and a list of entries.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("locations")
	val locations: Locations
)
