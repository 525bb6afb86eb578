/*
 * Contact details of the member attached to a Discount, read by Gson. The phone property comes
 * from the JSON key "tel", and all six fields are non-null strings.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Member(
    @field:SerializedName("address")
    val address: String,

    @field:SerializedName("email")
    val email: String ,

    @field:SerializedName("image")
    val image: String,

    @field:SerializedName("name")
    val name: String ,

    @field:SerializedName("tel")
    val phone: String,

    @field:SerializedName("web")
    val web: String
)
