/*
 * Mutable holder of user profile fields; every property defaults to null, so callers can fill in
 * only some.
 */
package com.calteto.lyc.model.response

data class UsersMeRequest(
    var email: String? = null,
    var family_name: String? = null,
    var fiscal_number: String? = null,
    var given_name: String? = null,
    var phone_number: String? = null
)
