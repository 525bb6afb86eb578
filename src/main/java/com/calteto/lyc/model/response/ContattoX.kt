/*
 * Contact record in which the mail, telefono and risorsaesterna fields are required strings and
 * every other field may be null.
 */
package com.calteto.lyc.model.response

data class ContattoX(
    val cellulare_contatto: String?,
    val created_at: String?,
    val fax_contatto: String?,
    val mail_contatto: String,
    val pec_contatto: String?,
    val risorsaesterna_contatto: String,
    val telefono_contatto: String,
    val updated_at: String?
)
