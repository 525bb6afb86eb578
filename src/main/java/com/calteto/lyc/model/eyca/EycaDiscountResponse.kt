package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

/**
 * Answer of the EYCA API: the discounts sit under data.locations.data.
 */
data class EycaDiscountResponse(
	@field:SerializedName("data")
	val data: Data
)
