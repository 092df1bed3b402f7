/*
 * Turns an array of ChildDetailEntity into one flat list in which each child that has notes is
 * followed by its notes, sorted with ReportDateComparator. A type of 1 instead returns a new empty
 * list whatever the input. The same instance hands a JsonReader straight on to a_2.b, and accept
 * ignores the Throwable it is given.
 */
package app.altaza

import android.util.JsonReader
import app.mibeno.ReportDateComparator
import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.ReportEntity
import oh.a_2
import vl.e_2
import vl.f_2
import java.io.IOException

// type 1 maps an error to an empty list; any other type flattens children with their notes
class AltaZaMapper(
    private val type: Int,
) :
    e_2<Throwable>,
    f_2<Any, Any>,
    a_2.a_3<Any>
{
    override fun apply(data: Any): Any {
        when (type) {
            1 -> {
                return ArrayList<Any>()
            }
            else -> {
                val list = ArrayList<Any>()
                // The casts throw ClassCastException when data is not an Array or when an element
                // is not a ChildDetailEntity.
                for (item in data as Array<*>) {
                    val child = item as ChildDetailEntity
                    // Children with null or empty notes are dropped, so three children of which
                    // only one has two notes give a list of three items: that child, then its two
                    // notes.
                    if (!child.notes.isNullOrEmpty()) {
                        (child.notes as ArrayList<ReportEntity>).sortWith(ReportDateComparator())
                        // The sort above and this flag both change the caller's own entities.
                        child.isChecked = true
                        list.add(child)
                        list.addAll(child.notes!!)
                    }
                }
                return list
            }
        }
    }

    @Throws(IOException::class)
    override fun c(jsonReader: JsonReader): Any {
        return a_2.b(jsonReader)
    }

    override fun accept(data: Throwable) {}
}
