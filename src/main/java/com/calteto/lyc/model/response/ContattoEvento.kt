/*
 * Immutable record with an Int id; mail_contatto_evento and telefono_contatto_evento are non-null,
 * while the other four strings are nullable.
 */
package com.calteto.lyc.model.response

data class ContattoEvento(
    val cellulare_contatto_evento: String?,
    val fax_contatto_evento: String?,
    val id_contatto_evento: Int,
    val mail_contatto_evento: String,
    val pec_contatto_evento: String?,
    val risorsaesterna_contatto_evento: String?,
    val telefono_contatto_evento: String
)
