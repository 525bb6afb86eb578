/*
 * Holds the JSON "count" as a Long and the list of Datum entries.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Locations(

	@field:SerializedName("count")
	val count: Long,

	@field:SerializedName("data")
	val data: List<Datum>
)
