/*
 * Wraps a single Query in a plain data class with no parcel support.
 */
package com.calteto.lyc.model.request

data class ShouldQuery(val query: Query)
