/*
 * Wraps a list of ComuniProvince items in its comuni_province field.
 */
package com.calteto.lyc.model.response

data class ProvinceResponse(
		val comuni_province: List<ComuniProvince>
)
