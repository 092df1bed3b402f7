/*
 * Holds a poll as ten string fields a1 to a10, each defaulting to empty, plus two flags defaulting
 * to false.
 */
package au.com.dortelio.entity

data class PollEntity(
    val distinct : Boolean  = false , val a1 : String = "" ,val a2 : String = "" ,
    val a3 : String = "" ,val a4 : String = "" ,val a5 : String = "" ,
    val a6 : String = "" ,val a7 : String = "" ,val a8 : String = "" ,
    val a9 : String = "" ,val a10 : String = "" ,val other : Boolean = false
) : BaseEntity()
