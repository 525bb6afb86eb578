/*
 * One entry of the Locations data list, wrapping the JSON object found under the "discount" key.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Datum(

	@field:SerializedName("discount")
	val discount: Discount
)
