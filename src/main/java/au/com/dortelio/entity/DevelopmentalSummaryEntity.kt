/*
 * Holds one child's developmental summary as Gson reads it from JSON. Each annotated property
 * takes the lower-case key named in its SerializedName, and the nullable types mark fields that
 * the payload may leave out or send as null. The date comes from BaseEntity's nested DateEntity
 * type. The goals come as a list of the nested GarnoTo type.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The lo flags have no SerializedName, so Gson matches them to JSON keys spelled exactly like the
 * property names, such as lo11 or lo55. The blank lines split them into five groups of four, four,
 * two, four and five flags.
 */
data class DevelopmentalSummaryEntity(
        @SerializedName("childname") val childName: String,
        @SerializedName("childid") val childId: String,
        @SerializedName("period") val period: String,
        @SerializedName("summarydate") val summaryDate: String,
        @SerializedName("staff") val staff: String,
        @SerializedName("goals") val goals: String?,
        @SerializedName("educatorsnotes") val educatorsNotes: String?,
        @SerializedName("leadersnotes") val leadersNotes: String?,
        @SerializedName("room") val room: String?,
        @SerializedName("roomid") val roomId: String?,
        @SerializedName("age") val age: String?,
        @SerializedName("experiences") val experiences: String?,
        @SerializedName("friends") val friends: String?,
        @SerializedName("mediaurl") val mediaUrl: String?,
        @SerializedName("dateadded") val dateAdded: BaseEntity.DateEntity,
        @SerializedName("note1") val note1: String,
        @SerializedName("note2") val note2: String,
        @SerializedName("note3") val note3: String,
        @SerializedName("note4") val note4: String,
        @SerializedName("note5") val note5: String,
        @SerializedName("devmilestones") val devmileStones: List<String>?,
        @SerializedName("childrengoals") val childrenGoals: List<GarnoTo>?,

        val lo11: Boolean,
        val lo12: Boolean,
        val lo13: Boolean,
        val lo14: Boolean,

        val lo21: Boolean,
        val lo22: Boolean,
        val lo23: Boolean,
        val lo24: Boolean,

        val lo31: Boolean,
        val lo32: Boolean,

        val lo41: Boolean,
        val lo42: Boolean,
        val lo43: Boolean,
        val lo44: Boolean,

        val lo51: Boolean,
        val lo52: Boolean,
        val lo53: Boolean,
        val lo54: Boolean,
        val lo55: Boolean
) : BaseEntity() {
    // GarnoTo implements Serializable so that a list of goals can be passed through Java
    // serialization together with the parent entity.
    data class GarnoTo(
            @SerializedName("id") val id: String,
            @SerializedName("title") val title: String
    ) : Serializable
}
