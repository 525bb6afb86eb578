/*
 * Bundles a VerificaUtente result with the online and esercenti convenzioni lists.
 */
package com.calteto.lyc.model.response

data class AllConvenzioniResponse(
    val verificaUtente: VerificaUtente,
    val convenzioni_online: List<ConvenzioniOnline>,
    val esercenti_convenzioni: List<EsercentiConvenzioni>
)
