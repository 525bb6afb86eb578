/*
 * A country entry that Gson reads from the JSON key "name".
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Country(
	@field:SerializedName("name")
	val name: String
)
