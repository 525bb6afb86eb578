/*
 * Groups four shard counters; nothing here checks that the parts add up to total.
 */
package com.calteto.lyc.model.response

data class Shards(
    val failed: Int,
    val skipped: Int,
    val successful: Int,
    val total: Int
)
