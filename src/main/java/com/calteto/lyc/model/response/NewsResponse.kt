/*
 * Immutable value that wraps a list of New items under the field news.
 */
package com.calteto.lyc.model.response

data class NewsResponse(
    val news: List<New>
)
