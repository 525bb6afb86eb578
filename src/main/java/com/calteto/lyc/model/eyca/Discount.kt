/*
 * Maps one discount from JSON via Gson: id, name, text, vendor and contact strings, a category
 * list, the Member behind it and a LocationsData list of places. The phone property reads the JSON
 * key "tel", and image and default_image are the only nullable fields.
 */
package com.calteto.lyc.model.eyca

import com.google.gson.annotations.SerializedName

data class Discount(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("categories")
    val categories: List<Category>,

    @field:SerializedName("email")
    val email: String,

    @field:SerializedName("image")
    val image: String?,

    @field:SerializedName("member")
    val member: Member,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("tel")
    val phone: String,

    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("vendor")
    val vendor: String,

    @field:SerializedName("web")
    val web: String,

    @field:SerializedName("locations")
    val locations: LocationsData,

    @field:SerializedName("default_image")
    val default_image: String?
)
