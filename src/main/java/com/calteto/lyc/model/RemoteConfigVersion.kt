/*
 * Pairs a version number, kept as text, with a flag telling whether that version is required.
 */
package com.calteto.lyc.model

data class RemoteConfigVersion(val number: String, val required: Boolean)
