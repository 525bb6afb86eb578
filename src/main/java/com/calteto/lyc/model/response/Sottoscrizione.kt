/*
 * Groups ticket, contact and address lists with one budget; every property is non-nullable.
 */
package com.calteto.lyc.model.response

data class Sottoscrizione(
    val biglietti: List<Biglietti>,
    val budget: BudgetX,
    val contatto: List<ContattoX>,
    val indirizzo: List<Indirizzo>
)
