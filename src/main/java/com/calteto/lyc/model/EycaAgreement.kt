/*
 * Plain value holder that pairs a coordinate with two text fields.
 */
package com.calteto.lyc.model

data class EycaAgreement(
    val lat:Double,
    val lng:Double,
    val text:String,
    val vendor:String
)
