/*
 * Holds small interface callbacks and a set of static helpers: building an app-open ad loader from
 * runtime flags, replacing an exclusive span, half-away-from-zero rounding, collection-to-array
 * conversion, drawing a positive random int, and looking up a frame size from the companion's
 * tables. The instance methods keep no state of their own. The companion's instances and arrays
 * are created once when the class loads and are shared by every caller. The IntArray tables stay
 * writable, so any caller that changes an entry changes it for all others.
 */
package app.analytics

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

import com.google.android.gms.internal.ads.a70
import com.google.android.gms.internal.ads.af_2
import com.google.android.gms.internal.ads.ai1
import com.google.android.gms.internal.ads.bl1
import com.google.android.gms.internal.ads.di1
import com.google.android.gms.internal.ads.ea0
import com.google.android.gms.internal.ads.el1
import com.google.android.gms.internal.ads.f80
import com.google.android.gms.internal.ads.h9_2
import com.google.android.gms.internal.ads.ji1
import com.google.android.gms.internal.ads.li1
import com.google.android.gms.internal.ads.mi1
import com.google.android.gms.internal.ads.mn0
import com.google.android.gms.internal.ads.nl1
import com.google.android.gms.internal.ads.pf_2
import com.google.android.gms.internal.ads.qe_2
import com.google.android.gms.internal.ads.re_2
import com.google.android.gms.internal.ads.sf_2
import com.google.android.gms.internal.ads.vp0
import com.google.android.gms.internal.ads.wi1
import com.google.android.gms.internal.ads.wp
import com.google.android.gms.internal.ads.yk1
import com.google.android.gms.internal.measurement.ab_2
import com.google.android.gms.internal.measurement.bb_2

import events.FilterEvent

import app.filter.Filter2

import kotlinx.coroutines.scheduling.h_2

import lg.g2_2

import rd.n_2

import tg.a_2

import java.security.SecureRandom

open class MiscUtils : ValueSupplier, re_2, vp0, Filter2, h_2, a_2 {

    override fun e(assetpackmanagerexception: Exception) {
        g2_2.e.i(String.format("Could not sync active asset packs. %s", assetpackmanagerexception))
    }

    override fun matches(filter: FilterEvent): Boolean {
        // Passes only while fewer than maxLength() items lie between start and position and
        // position is still below limit(); both bounds must hold.
        return filter.position - filter.start < filter.maxLength() && filter.position < filter.limit()
    }

    override fun get(): Any? {
        // The registry is read before the lookup, although its value is not used
        val values = FlagSuppliers.flags
        return (ab_2.D.C.zza() as bb_2).a()
    }

    override fun b(): Int = 1

    override fun c(value: Any?) {
        (value as mn0).t()
    }

    override fun f() {}

    override fun zza(): Array<qe_2> {
        // Read only for its side effect of loading ea0
        val ignored = ea0.Y
        return arrayOf(sf_2(), af_2(), pf_2())
    }

    companion object {
        @JvmField val DEFAULT = MiscUtils()
        @JvmField val SHARED = MiscUtils()
        @JvmField val COMMON = MiscUtils()
        @JvmField val CHANNEL_COUNTS: IntArray = intArrayOf(1, 2, 3, 6)
        @JvmField val SAMPLE_RATES: IntArray = intArrayOf(48000, 44100, 32000)
        @JvmField val LOW_SAMPLE_RATES: IntArray = intArrayOf(24000, 22050, 16000)
        @JvmField val CHANNELS_BY_MODE: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
        @JvmField val BITRATES_KBPS: IntArray = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448,
            512, 576, 640
        )
        @JvmField val FRAME_SIZE_WORDS: IntArray = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348,
            417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )
        @JvmField val STANDARD = MiscUtils()
        @JvmField val GLOBAL = MiscUtils()
        @JvmField val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun createAppOpenAdLoader(context: Context, adRequest: yk1, loaderFactory: nl1): wi1 {
            // Flag H4 picks how the settings are read; the other branch reads field p while
            // holding the store's lock a.
            val adSettings: a70? = if (n_2.d.c.a(wp.H4) as Boolean) {
                qd.r_2.z.g.c().e()
            } else {
                val settingsStore = qd.r_2.z.g.c()
                synchronized(settingsStore.a) { settingsStore.p }
            }
            val settingsEnabled = adSettings != null && adSettings.j
            // A loader is built only when X4 is positive and either G4 is off or the settings
            // exist with j set; any other case falls through to a plain li1.
            if ((n_2.d.c.a(wp.X4) as Int) > 0) {
                if (!(n_2.d.c.a(wp.G4) as Boolean) || settingsEnabled) {
                    val adListener = ai1()
                    val components = loaderFactory.a(el1.AppOpen, context, adRequest, h9_2(adListener))
                    val fallbackLoader = li1()
                    return di1(mi1(fallbackLoader), ji1(components.a, f80.a), components.b, (components.a as bl1).b.I, f80.a)
                }
            }
            return li1()
        }
        
        @JvmStatic
        fun setExclusiveSpan(last: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of this class touching the range, but only one with
            // exactly the same start, end and exclusive flags is removed, so repeated calls on one
            // range do not stack spans.
            for (oldSpan in last.getSpans(start, end, span.javaClass)) {
                if (last.getSpanStart(oldSpan) == start && last.getSpanEnd(oldSpan) == end && last.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    last.removeSpan(oldSpan)
                }
            }
            last.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        @JvmStatic
        fun roundHalfUp(value: Float): Int {
            // Rounds halves away from zero, since toInt truncates toward zero: 2.5 gives 3.0 and
            // then 3, and -1.5 gives -2.0 and then -2.
            return if (value < 0f) (value - 0.5f).toInt() else (value + 0.5f).toInt()
        }

        @JvmStatic
        fun sumOf(list: IntArray): Int {
            return list.sum()
        }

        @JvmStatic
        fun toObjectArray(list: Collection<*>): Array<Any?> {
            // An empty collection gets the shared zero-length array, so no array is allocated for
            // it.
            return if (list.size == 0) EMPTY_OBJECTS else list.toTypedArray()
        }

        @JvmStatic
        fun toTypedArray(list: Collection<*>, type: Array<Any?>): Array<Any?> {
            return (list as java.util.Collection<*>).toArray(type)
        }

        @JvmStatic
        fun nextNonZeroRandomInt(): Int {
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var nonZeroInt = 0
            while (nonZeroInt == 0) {
                random.nextBytes(bytes)
                // Masking the top byte with 0x7F clears the sign bit, and the loop repeats on 0,
                // so the result always lies in 1..Int.MAX_VALUE.
                nonZeroInt = ((bytes[0].toInt() and 0x7F) shl 24) or
                        ((bytes[1].toInt() and 0xFF) shl 16) or
                        ((bytes[2].toInt() and 0xFF) shl 8) or
                        (bytes[3].toInt() and 0xFF)
            }
            return nonZeroInt
        }

        @JvmStatic
        fun computeFrameSize(sampleRateIndex: Int, bitrateIndex: Int): Int {
            // Each table entry covers two consecutive bitrate indexes. For example, bitrate index
            // 5 reads entry 2 with low bit 1.
            val mpegEdition = bitrateIndex / 2
            // Out-of-range indexes return -1. Bitrate index 38 gives entry 19, which is past the
            // 19-entry table.
            if (sampleRateIndex < 0 || sampleRateIndex >= 3 || bitrateIndex < 0 || mpegEdition >= BITRATES_KBPS.size) {
                return -1
            }
            val sampleRate = SAMPLE_RATES[sampleRateIndex]
            return when (sampleRate) {
                // At 44100 the low bit adds one word before doubling. Indexes 1 and 5 give (104 +
                // 1) * 2 = 210.
                44100 -> (FRAME_SIZE_WORDS[mpegEdition] + (bitrateIndex and 1)) * 2
                else -> {
                    val bitrateKbps = BITRATES_KBPS[mpegEdition] * 6
                    // At 48000, bitrate index 4 gives 48 * 6 = 288 and then 288 * 2 / 3 = 192. At
                    // 32000 the value stays at 288.
                    if (sampleRate == 32000) bitrateKbps else (bitrateKbps * 2 / 3)
                }
            }
        }
    }
}
