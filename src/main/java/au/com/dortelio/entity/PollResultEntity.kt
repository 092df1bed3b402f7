/*
 * Holds one poll result entry, extending BaseEntity.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads userId and userName from the keys userid and username; only other has a default.
 */
data class PollResultEntity(
    val other : String = "" , val vote : String ,
    @SerializedName("userid") val userId : String , @SerializedName("username") val userName : String
) : BaseEntity()
