package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

/**
 * Body of an EYCA API call: the query text.
 */
data class EycaNearDiscountRequest(
	@field:SerializedName("query")
	val query: String
)
