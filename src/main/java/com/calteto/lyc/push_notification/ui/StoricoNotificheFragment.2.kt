package com.calteto.lyc.push_notification.ui

/**
 * Exact lowercase keys, so any string comparison against them is case-sensitive.
 */
const val NEWS = "news"
const val EVENTI = "evento"
const val CONVENZiONI = "convenzione"
