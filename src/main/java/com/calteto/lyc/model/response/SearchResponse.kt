/*
 * Groups Shards and Hits objects with a timed_out flag and an integer took.
 */
package com.calteto.lyc.model.response

data class SearchResponse(
	val _shards: Shards,
	val hits: Hits,
	val timed_out: Boolean,
	val took: Int
)
