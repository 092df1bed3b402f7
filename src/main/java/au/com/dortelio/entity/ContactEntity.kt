package au.com.dortelio.entity

/**
 * What the people picker opens with: the title to show and the people already chosen.
 */
data class ContactEntity(val titleId: Int,
                         val listUser: MutableList<UserEntity>) : BaseEntity()
