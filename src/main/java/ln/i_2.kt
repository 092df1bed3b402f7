/*
 * Applies a received settings set to the connection. While holding the a0_3 lock and then the
 * connection lock, it lays the received values over the current ones, stores the result in U,
 * schedules a task on M and writes the settings through a0_3. After those locks are released, the
 * change in settings.a() is added to every open stream's d.
 */
package ln

import java.io.IOException
import kotlin.jvm.internal.Ref

class i_2(name: String, @JvmField val e: f_2.d_2, @JvmField val g: u_2) : hn.a_2(name, true) {

    @JvmField
    val f: Boolean = false

    override fun a(): Long {
        val connection = e.`this$0`
        var settings = g
        val newSettings = Ref.ObjectRef<u_2>()
        val delta: Long
        val streamsToNotify: Array<q_2>?

        synchronized(connection.a0_3) {
            synchronized(connection) {
                val oldSettings = connection.U

                // Because f is false, the merge always runs. Bit i of field a marks slot i as set,
                // so with old bits 0 and 4 and received bit 4, slot 0 keeps its old value and slot
                // 4 takes the received one.
                if (!f) {
                    // Start from the current values, then let the received ones override them.
                    val merged = u_2()
                    for (i in 0 until 10) {
                        if (((1 shl i) and oldSettings.a) != 0) merged.b(i, oldSettings.b[i])
                    }
                    for (i in 0 until 10) {
                        if (((1 shl i) and settings.a) != 0) merged.b(i, settings.b[i])
                    }
                    settings = merged
                }
                newSettings.element = settings

                // For example, an old value of 100 and a new value of 300 give a delta of 200,
                // which is added to each stream below.
                delta = settings.a().toLong() - oldSettings.a()
                // A null result skips the stream loop when nothing changed or no streams exist.
                streamsToNotify = if (delta != 0L && !connection.E.isEmpty()) connection.E.values.toTypedArray() else null
                connection.U = newSettings.element

                connection.M.c(g_2(connection.F + " onSettings", e, newSettings), 0L)
            }
            try {
                connection.a0_3.a(newSettings.element)
            } catch (e1: IOException) {
                // A write failure goes to connection.b instead of escaping the task.
                connection.b(e1)
            }
        }

        // Apply the change to every known stream and wake waiting writers when it grew.
        if (streamsToNotify != null) {
            for (stream in streamsToNotify) {
                synchronized(stream) {
                    stream.d += delta
                    if (delta > 0L) (stream as Object).notifyAll()
                }
            }
        }

        // Returns -1L on every path.
        return -1L
    }
}
