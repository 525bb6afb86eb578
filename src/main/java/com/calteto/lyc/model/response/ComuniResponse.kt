/*
 * Holds a non-null list of ComuniProvinceX entries; an empty list is allowed.
 */
package com.calteto.lyc.model.response

data class ComuniResponse(
    val comuni_province: List<ComuniProvinceX>
)
