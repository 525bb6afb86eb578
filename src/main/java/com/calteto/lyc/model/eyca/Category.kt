package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

/**
 * A discount's category, by its two-letter id (e.g. "FD", "SP").
 */
data class Category(
	@field:SerializedName("id")
	val id: String
)
