package com.calteto.lyc.push_notification

/**
 * Cap on stored notifications. handleNow drops the oldest once this many are kept.
 */
const val MAX_NOTIFICATION = 5
