/*
 * Mutable data holder for one user's profile fields; only additional_claims is nullable.
 */
package com.calteto.lyc.model.response

data class UsersMeResponse(
    var additional_claims: List<AdditionalClaim>?,
    var email: String,
    var family_name: String,
    var fiscal_number: String,
    var given_name: String,
    var phone_number: String,
    var dtnascita:String
)
