/*
 * Pairs the esercenti_convenzioni list with the eventi ticket list in one value.
 */
package com.calteto.lyc.model

import com.calteto.lyc.model.response.EsercentiConvenzioni
import com.calteto.lyc.model.response.EventoTicket

data class MapResponse(
    val esercenti_convenzioni: List<EsercentiConvenzioni>,
    val eventi: List<EventoTicket>
)
