/*
 * Immutable response record with a Budget list and a ConvenzioneXX; unlike EsercenteConvenzioni,
 * dist is non-null while id_ades is nullable.
 */
package com.calteto.lyc.model.response

data class EsercentiConvenzioni(val budget: List<Budget>,
                                val convenzione: ConvenzioneXX,
                                val dist: Int,
                                val id_eserc: Int,
                                val ind_eserc: IndEserc,
                                val lat: String,
                                val long: String,
                                val id_ades : Int?)
