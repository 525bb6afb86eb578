/*
 * Holds one ticket; checked is the only mutable field and starts false.
 */
package com.calteto.lyc.model

data class Ticket(val id: Int, val tipologia: String, val time: String, var checked: Boolean = false, val data: String)
