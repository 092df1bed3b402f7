/*
 * Models a board item that nests other BoardEntity values through cardOnList and cards. Gson reads
 * lowercase JSON keys into camelCase fields through SerializedName.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * creatorid, duedate, dateadded and mediaurl are mapped explicitly. Every other field is read
 * under its own name.
 */
data class BoardEntity(val name: String,
                       val creator: String,
                       @SerializedName("creatorid")
                       val creatorId: String,
                       val order: Int,
                       val staff: List<UserEntity>?,
                       val list: String?,
                       val list1: String?,
                       val list2: String?,
                       val list3: String?,
                       val list4: String?,
                       val description: String?,
                       val relevance: String?,
                       val cardOnList: List<BoardEntity>,
                       val cards: List<BoardEntity>?,
                       val listId: String,
                       val boardId: String,
                       @SerializedName("duedate")
                       val dueDate: DateEntity?,
                       @SerializedName("dateadded")
                       val dateAdded: DateEntity?,
                       @SerializedName("mediaurl")
                       val mediaUrl: String?) : BaseEntity() {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. It starts at
     * zero.
     */
    var longId: Long = 0L

    /**
     * Builds a lightweight entry with an empty creator and creatorId, order 0, an empty mediaUrl
     * and all other optional fields null. listId and boarId are passed in the primary
     * constructor's order, listId first, even though the parameters list boarId first.
     */
    constructor(name: String, cardInList: List<BoardEntity>,
                boarId: String, listId: String) : this(
            name, "", "", 0, null,
            null, null, null, null,
            null, null, null, cardInList,
            null, listId, boarId,
            null, null, "")
}
