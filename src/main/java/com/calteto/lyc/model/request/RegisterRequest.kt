/*
 * Carries eight required String fields; unlike the neighbouring request types it is not
 * Parcelable.
 */
package com.calteto.lyc.model.request

data class RegisterRequest(
    val email: String,
    val phone_number: String,
    val given_name: String,
    val family_name: String,
    val dtnascita: String,
    val fiscal_number: String,
    val username: String,
    val password: String
)
