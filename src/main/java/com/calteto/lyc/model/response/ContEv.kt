/*
 * Four optional strings; any may be null, so callers must null-check each.
 */
package com.calteto.lyc.model.response

data class ContEv(
    val cel: String?,
    val mail: String?,
    val ris_ext: String?,
    val tel: String?
)
