/*
 * Holds cap and comune, both nullable, and a dom that cannot be null.
 */
package com.calteto.lyc.model.response

data class InEv(
    val cap: Int?,
    val comune: String?,
    val dom: String
)
