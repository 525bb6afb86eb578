/*
 * Carries a natura code (the constants give 1 and 2), nullable lat/long strings and
 * EsercentiConvenzioni entries.
 */
package com.calteto.lyc.model.response

const val NATURA_CONVENZIONE_ONLINE: Int = 1
const val NATURA_CONVENZIONE_FISICA: Int = 2

data class PushConvenzioneResponse(
		val natura: Int,
		val lat: String?,
		val long: String?,
		val esercenti_convenzioni: List<EsercentiConvenzioni>
)
