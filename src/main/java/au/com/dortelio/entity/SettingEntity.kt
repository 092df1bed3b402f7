/*
 * Holds a menu, filter or document row. The private primary constructor takes every value, and
 * each public secondary constructor fills the ones it lacks with 0 or null. Document fields are
 * read onto properties that start as null, or as 0 for unreadMessage. The Parcelable part sends
 * the whole object through Java serialization as one value.
 */
package au.com.dortelio.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A row in a menu or option list, or a document. A menu row has an icon (res), a second value
 * (res1: a start icon in the staff task list, or the string resource that names the row in the
 * other menus), an optional end icon (res2) and a label (name). A filter row carries a room id
 * and a label. A document carries its title, files, folder, questions and the users who
 * acknowledged it (track).
 */
class SettingEntity private constructor(
    val res: Int,
    val res1: Int,
    val res2: Int,
    val name: String?,
    @SerializedName("roomid")
    val roomId: String?
) : BaseEntity(), Parcelable {

    @SerializedName("unreadmessage")
    var unreadMessage: Int = 0
    val title: String? = null
    val summary: String? = null
    val url: String? = null
    @SerializedName("docid")
    var docId: String? = null
    @SerializedName("doctype")
    val docType: String? = null
    var document: String? = null
    var folder: String? = null
    @SerializedName("mediaurl")
    val mediaUrl: String? = null
    val questions: Question? = null
    var track: ArrayList<UserEntity>? = null

    constructor() : this(0, 0, 0, null, null)

    constructor(res: Int, name: String?) : this(res, 0, 0, name, null)

    constructor(iconRes: Int, pageRes: Int, name: String?) : this(iconRes, pageRes, 0, name, null)

    constructor(res: Int, res1: Int, res2: Int, name: String?) : this(res, res1, res2, name, null)

    /**
     * SettingEntity("3", "Babies") gives roomId "3", name "Babies" and all three res values 0. A
     * null first argument still picks this overload, because the Int forms need a non-null Int.
     */
    constructor(roomId: String?, name: String?) : this(0, 0, 0, name, roomId)

    /**
     * A document's questions, up to five; unused ones are null.
     */
    class Question : BaseEntity() {
        val question1: String? = null
        val question2: String? = null
        val question3: String? = null
        val question4: String? = null
        val question5: String? = null
    }

    /**
     * 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The whole entity travels as one serialized value, so the id and every field arrive intact.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild the object. The cast below throws ClassCastException if the parcel holds
     * another type.
     */
    companion object CREATOR : Parcelable.Creator<SettingEntity> {
        override fun createFromParcel(source: Parcel): SettingEntity =
            source.readSerializable() as SettingEntity

        override fun newArray(size: Int): Array<SettingEntity?> = arrayOfNulls(size)
    }
}
