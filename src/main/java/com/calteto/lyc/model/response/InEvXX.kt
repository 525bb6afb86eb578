/*
 * Immutable value type holding cap as an Int and comune and dom as non-null strings.
 */
package com.calteto.lyc.model.response

data class InEvXX(
    val cap: Int,
    val comune: String,
    val dom: String
)
