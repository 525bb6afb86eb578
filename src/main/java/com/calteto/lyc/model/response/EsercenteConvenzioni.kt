/*
 * Immutable response record with nested Contatto, ConvenzioneX and IndEserc values; dist,
 * risorsa_ext, materiali and referral are nullable.
 */
package com.calteto.lyc.model.response

/**
 * lat and long are Strings, so callers must parse them before any numeric use.
 */
data class EsercenteConvenzioni(val dist: Int?,
                                val contatto: Contatto,
                                val convenzione: ConvenzioneX,
                                val id_eserc: Int,
                                val ind_eserc: IndEserc,
                                val lat: String,
                                val long: String,
                                val nome_eserc: String,
                                val risorsa_ext: String?,
                                val materiali: List<MaterialiInformativi>?,
                                val referral: List<ReferralLink>?)
