/*
 * Wraps one non-null string, pro, with value-based equality and copy.
 */
package com.calteto.lyc.model.response

data class ComuniProvince(
    val pro: String
)
