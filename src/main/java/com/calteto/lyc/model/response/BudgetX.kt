/*
 * Wraps a list of Montante entries; the data class gives structural equality.
 */
package com.calteto.lyc.model.response

data class BudgetX(
    val montante: List<Montante>
)
