/*
 * Immutable pair of two strings, desc_b and tipo_b, with value equality.
 */
package com.calteto.lyc.model.response

data class Budget(
    val desc_b: String,
    val tipo_b: String
)
