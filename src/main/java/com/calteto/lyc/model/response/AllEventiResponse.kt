/*
 * Carries an integer sottoscrizioni count alongside the list of EventoTicket entries.
 */
package com.calteto.lyc.model.response

data class AllEventiResponse(
    val sottoscrizioni: Int,
    val eventi: List<EventoTicket>
)
