/*
 * Holds a child's id, names and assigned rooms for JSON through Gson; every property is nullable,
 * so absent keys stay null.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class ChildNonAttendEntity(
        @field:SerializedName("id") var id : String?,
        @field:SerializedName("firstname") var firstname : String?,
        @field:SerializedName("surname") var surname : String?,
        @field:SerializedName("rooms") var rooms : List<Room>?

) {
    /**
     * Each room pairs an id with its display name.
     */
    data class Room(@field:SerializedName("id") var id: String?,
                    @field:SerializedName("roomName") var roomName: String?)
}
