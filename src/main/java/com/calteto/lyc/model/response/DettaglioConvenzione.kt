/*
 * Groups EsercenteConvenzioni entries under a natura value that may be null.
 */
package com.calteto.lyc.model.response

data class DettaglioConvenzione (
    val natura: Int?,
    val esercenti_convenzioni: List<EsercenteConvenzioni>
)
