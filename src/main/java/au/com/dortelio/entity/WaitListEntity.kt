/*
 * Holds the fields of one wait-list request. The SerializedName annotations give the lowercase
 * keys Gson writes and reads for those fields, and every other field keeps its own name as its
 * key.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A wait-list request (parent, children, comments), filled in over the wait-list steps and sent
 * as one object. The centre is set from the saved preferences just before sending.
 */
class WaitListEntity : BaseEntity() {
    @SerializedName("parentfirstname")
    var parentFirstName: String? = null
    @SerializedName("parentsurname")
    var parentSurName: String? = null
    var phone: String? = null
    var email: String? = null
    var relationship: String? = null
    @SerializedName("additionalinformation")
    var additionalInformation: String? = null
    var centre: String? = null
    @SerializedName("centreid")
    var centreId: String? = null
    /**
     * Starts empty rather than null, so each step can add children without checking first.
     */
    var children: ArrayList<Child> = ArrayList()

    /** One child from step 2: age and gender as picked, days as the ticked day names. */
    class Child(val age: String, val gender: String, val days: String) : Serializable
}
