/*
 * Value type where only dom is non-null, while cap, comune and prov accept null.
 */
package com.calteto.lyc.model.response

data class IndEserc(
    val cap: String?,
    val comune: String?,
    val dom: String,
    val prov: String?
)
