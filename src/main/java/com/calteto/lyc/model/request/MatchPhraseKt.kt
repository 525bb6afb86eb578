package com.calteto.lyc.model.request

/**
 * Because these are const, each literal is inlined at every use site at compile time.
 */
const val EVENTO = "evento"
const val PROMO = "promo"
