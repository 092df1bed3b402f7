/*
 * Holds one JSON record that Gson deserializes, with each @SerializedName key mapped onto a
 * property of a BaseEntity subclass.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Of the nested fields, only acf is nullable. link and date are var, so callers can reassign them
 * after parsing.
 */
data class CalveLixEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("link") var link: String,
    @SerializedName("title") val title: NewsChild,
    @SerializedName("excerpt") val excerpt: NewsChild,
    @SerializedName("acf") val acf: NewsChild?,
    @SerializedName("date") var date: String
) : BaseEntity()
