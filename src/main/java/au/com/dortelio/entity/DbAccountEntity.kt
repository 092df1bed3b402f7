/*
 * Holds one account's id, names, email and password as non-null, read-only values.
 */
package au.com.dortelio.entity

data class DbAccountEntity(val id: String,
                           val firstName: String,
                           val surName: String,
                           val email: String,
                           val password: String)
