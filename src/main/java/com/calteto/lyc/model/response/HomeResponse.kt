/*
 * Gathers five lists, two of them of New, plus a single VerificaUtente value.
 */
package com.calteto.lyc.model.response

data class HomeResponse(
    val convenzioni_online: List<ConvenzioniOnline>,
    val esercenti_convenzioni: List<EsercentiConvenzioni>,
    val eventi: List<EventoHome>,
    val news: List<New>,
    val news_in_evidenza: List<New>,
    val verifica_utente: VerificaUtente
)
