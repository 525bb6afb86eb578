/*
 * Carries an optional flag, title and type; each may be null.
 */
package com.calteto.lyc.model

data class UIResponse(val isValue: Boolean?, val title: String?, val type: String?)
