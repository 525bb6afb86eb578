/*
 * Holds seven fields, all nullable so any may be absent; three are integers, the rest strings.
 */
package com.calteto.lyc.model.response

data class ReferralLink(
        val nomefile_materiali: String?,
        val titolo_materiali: String?,
        val logged: Int?,
        val link_materiali: String?,
        val tipo_materiali: Int?,
        val coupon: Int?,
        val descbreve_materiali: String?
)
