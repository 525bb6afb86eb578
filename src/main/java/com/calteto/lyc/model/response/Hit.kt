/*
 * Pairs a Source payload with string id, index, type and Double score.
 */
package com.calteto.lyc.model.response

data class Hit(
    val _id: String,
    val _index: String,
    val _score: Double,
    val _source: Source,
    val _type: String
)
