/*
 * Pairs a state's numeric id with its name; both timestamps are typed Any? and accept any value or
 * null.
 */
package com.calteto.lyc.model.response

data class Stato(
    val created_at: Any?,
    val id_stato: Int,
    val nome_stato: String,
    val updated_at: Any?
)
