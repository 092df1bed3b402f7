/*
 * Carries one reflection record between JSON and Kotlin through Gson. @SerializedName maps
 * lowercase keys such as centreid and managersfeedback onto camel-case properties.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class ReflectionEntity(
    @SerializedName("centreid") val centredId: String,
    @SerializedName("centre") val centre: String,
    @SerializedName("staffid") val staffId: String,
    @SerializedName("staff") val staff: String,
    @SerializedName("title") var title: String = "",
    @SerializedName("reflectiontype") var reflectionType: String?,
    @SerializedName("reflection") var reflection: String = "",
    @SerializedName("managersfeedback") val managersFeedback: String?,
    @SerializedName("dateadded") val dateAdded: BaseEntity.DateEntity,
    @SerializedName("teammembers") var teamMembers: List<String>?,
    @SerializedName("mediaurl") var mediaUrls: String?,
    @SerializedName("notes") var notes: String?,
    var draft: Boolean = false,
    @SerializedName("learningoutcomes") val outcomes: List<String>? = null,
    @SerializedName("learningoutcomesid") val outcomeIds: List<String>? = null,
    val nqs: List<String>? = null,
    @SerializedName("nqsid") val nqsId: List<String>? = null,
    @SerializedName("kindyoutcomes") val kindyOutcomes: List<String>? = null,
    @SerializedName("mtopoutcomes") val mtopOutcomes: List<String>? = null,
    @SerializedName("mtopoutcomesid") val mtopOutcomesId: List<String>? = null,
    @SerializedName("theoristsid") val theoristsId: List<String>? = null,
    @SerializedName("aboriginalway") val aboriginalWay: List<String>? = null,
    @SerializedName("theorists") val theorists: List<String>? = null
) : BaseEntity()
