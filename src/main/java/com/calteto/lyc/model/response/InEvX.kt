/*
 * Has the same fields as InEv, but cap and comune are untyped, nullable Any.
 */
package com.calteto.lyc.model.response

data class InEvX(
    val cap: Any?,
    val comune: Any?,
    val dom: String
)
