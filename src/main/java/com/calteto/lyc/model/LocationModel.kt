/*
 * A coordinate pair in which either value may be null.
 */
package com.calteto.lyc.model

data class LocationModel(val latitude: Double?, val longitude: Double?)
