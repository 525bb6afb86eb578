/*
 * Groups the home convenzioni and eventi lists into one value.
 */
package com.calteto.lyc.model

data class MapModel(
    val convenzioni: List<ConvenzioneHome>,
    val eventi: List<EventoHome>
)
