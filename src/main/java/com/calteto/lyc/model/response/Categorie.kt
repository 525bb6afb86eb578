/*
 * Immutable record of four non-null strings and two ints, compared by value.
 */
package com.calteto.lyc.model.response

data class Categorie(
    val col: String,
    val eyca_c: String,
    val eyca_o: String,
    val id_cat: Int,
    val img: Int,
    val nome: String
)
