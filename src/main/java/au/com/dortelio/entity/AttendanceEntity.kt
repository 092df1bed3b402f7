/*
 * Holds one child's attendance. Apart from the attending flag, each sign-in and sign-out detail
 * (person, person id, time, signature) may be null.
 */
package au.com.dortelio.entity

data class AttendanceEntity(val isAttending: Boolean,
                            val signInPerson: String?,
                            val signInPersonId: String?,
                            val signInTime: BaseEntity.DateEntity?,
                            val signatureIn: String?,
                            val signOutPerson: String?,
                            val signOutPersonId: String?,
                            val signOutTime: BaseEntity.DateEntity?,
                            val signatureOut: String?) : BaseEntity()
