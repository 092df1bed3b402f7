/*
 * Static helpers for int and long arithmetic that throw ArithmeticException on overflow, plus null
 * and equality checks, floor division, a main-thread test and a split-apk name mapping. The
 * instance methods return fixed objects: create picks a callback by type, the filter methods
 * return new filters, transform hands its input back unchanged, and optimize returns true.
 */
package androidx.lifecycle;

import android.os.Looper;

import analytics.ConfigWriter;
import analytics.DefaultFilter;
import app.analytics.MiscUtils;
import app.analytics.ParcelWriter;
import app.analytics.ValueSupplier;

import oblanex.DexOptimizer;

import com.google.android.gms.internal.measurement.ua_2;
import com.google.android.gms.internal.measurement.va_2;

import app.filter.Filter2;
import app.filter.FilterProvider;

import java.io.File;

import com.bumptech.glide.load.Options;

import recycler.DefaultCallback;
import recycler.RecyclerCallback;
import recycler.RecyclerFactory;
import recycler.RecyclerHelper;
import recycler.SessionCallback;

import com.bumptech.glide.load.engine.Resource;

import transform.Transformer;

public class z_2 implements ValueSupplier, Transformer, RecyclerFactory, DexOptimizer, FilterProvider
{
    public static final z_2 instance = new z_2();
    public static final z_2 alternateInstance = new z_2();

    public z_2()
    {
    }

    public z_2(int kind)
    {
    }

    public static int checkedAddInt(int a, int b)
    {
        int result = a + b;
        // Overflow can happen only when both operands have the same sign and the result's sign
        // differs. Example: MAX_VALUE + 1 wraps to MIN_VALUE, a^result is negative and a^b is not,
        // so it throws.
        if ((a ^ result) < 0 && (a ^ b) >= 0) {
            throw new ArithmeticException("Addition overflows an int: " + a + " + " + b);
        }
        return result;
    }
    public static long checkedAddLong(long a, long b)
    {
        long result = a + b;
        if ((a ^ result) < 0 && (a ^ b) >= 0) {
            throw new ArithmeticException("Addition overflows a long: " + a + " + " + b);
        }
        return result;
    }
    public static long checkedMultiplyLong(long a, long b)
    {
        // Check for fast paths.
        if (b == 1) {
            return a;
        }
        if (a == 1) {
            return b;
        }
        if (a == 0 || b == 0) {
            return 0;
        }
        long result = a * b;
        // A wrapped product fails the division round-trip, except for MIN_VALUE * -1: it wraps
        // back to MIN_VALUE, and MIN_VALUE / -1 also gives MIN_VALUE, so that case is checked
        // explicitly.
        if (result / b != a
                || (a == Long.MIN_VALUE && b == -1)
                || (b == Long.MIN_VALUE && a == -1)) {
            throw new ArithmeticException(
                    "Multiplication overflows a long: " + a + " * " + b);
        }
        return result;
    }
    public static long checkedMultiplyLongByInt(int a, long b)
    {
        // -1 is handled first because -MIN_VALUE wraps to MIN_VALUE, which the division test below
        // could not catch.
        if (a == -1) {
            if (b == Long.MIN_VALUE) {
                throw new ArithmeticException(
                        "Multiplication overflows a long: " + b + " * " + a);
            }
            return -b;
        }
        if (a == 0) {
            return 0;
        }
        if (a == 1) {
            return b;
        }

        long result = (long)a * b;
        // a is not 0 here, so dividing by it is defined. A mismatch means the product wrapped.
        if (result / a != b) {
            throw new ArithmeticException(
                    "Multiplication overflows a long: " + b + " * " + a);
        }
        return result;
    }
    public static int checkedDecrementInt(int a)
    {
        int result = a - 1;
        // Subtracting 1 overflows only from a negative a whose result turns non-negative. Example:
        // MIN_VALUE - 1 gives MAX_VALUE, so it throws.
        if ((a ^ result) < 0 && (a ^ 1) < 0) {
            throw new ArithmeticException("Subtraction overflows an int: " + a + " - " + 1);
        }
        return result;
    }
    public static long checkedSubtractLong(long a, long b)
    {
        long result = a - b;
        // Overflow needs operands of opposite sign and a result whose sign differs from a.
        // Example: MIN_VALUE - 1 wraps positive and throws.
        if ((a ^ result) < 0 && (a ^ b) < 0) {
            throw new ArithmeticException(
                    "Subtraction overflows a long: " + a + " - " + b);
        }
        return result;
    }
    public static int checkedToInt(long a)
    {
        // Range check before narrowing, since the cast alone would silently keep the low 32 bits.
        if (a > Integer.MAX_VALUE || a < Integer.MIN_VALUE) {
            throw new ArithmeticException("Calculation overflows an int: " + a);
        }
        return (int) a;
    }
    public static int compareLong(long a, long b)
    {
        return a < b ? -1 : a > b ? 1 : 0;
    }
    public static boolean objectsEqual(Object a, Object b)
    {
        // Two nulls are equal. A null and a non-null are not, and equals is called only on
        // non-null a.
        return (a == null) ? (b == null) : (b != null && a.equals(b));
    }
    // Division rounded toward negative infinity for a positive divisor.
    public static long floorDivLong(long p, long q)
    {
        // The negative branch shifts by one so truncation rounds down. Example: p=-7, q=2 gives
        // (-6)/2-1=-4, and p=-6 gives (-5)/2-1=-3.
        return p >= 0 ? p / q : (p + 1) / q - 1;
    }
    public static void checkNotNull(Object reference, String errorMessage)
    {
        if (reference == null) {
            throw new NullPointerException(errorMessage.concat(" must not be null"));
        }
    }
    public static final boolean isMainThread() {
        // On a thread without a looper, myLooper returns null, so this is false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }
    // Maps an apk file name from the splits directory to its split name.
    public static String getSplitName(File apk) {
        if(!apk.getName().endsWith(".apk")){
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        // Strips an optional underscore-digits suffix and the extension. Example:
        // "feature-xhdpi_2.apk" becomes "feature-xhdpi".
        String name = apk.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (name.equals("base-master") || name.equals("base-main")) {
            return "";
        } else if (name.startsWith("base-")) {
            // Example: "base-xhdpi" becomes "config.xhdpi". replace changes every occurrence of
            // "base-", not just the prefix.
            name = name.replace("base-", "config.");
        } else {
            // Example: "feature-master" becomes "feature.config.master" and then "feature", while
            // "feature-xhdpi" becomes "feature.config.xhdpi".
            name = name.replace("-", ".config.").replace(".config.master", "");
            name = name.replace(".config.main", "");
        }

        return name;
    }

    @Override
    public boolean optimize(Object target, File source, File optimizedDexPath)
    {
        // Returns true without reading any of its arguments.
        return true;
    }

    @Override
    public RecyclerCallback create(int type)
    {
       // Only types 2, 4, 5 and 6 get their own callback; every other value gets DefaultCallback.
       switch (type)
       {
           case 2:
               return new RecyclerHelper();
           case 4:
               return new ParcelWriter(0);
           case 5:
               return new ConfigWriter();
           case 6:
               return new SessionCallback();
           default:
               return new DefaultCallback();
       }
    }

    @Override
    public Filter2 primaryFilter()
    {
        return new DefaultFilter();
    }

    @Override
    public Filter2 secondaryFilter()
    {
        return new MiscUtils();
    }

    @Override
    public Resource transform(Resource res, Options options)
    {
        // The resource comes back as given, and options are ignored.
        return res;
    }

    @Override
    public Object get()
    {
        return ((va_2) ua_2.D.C.zza()).b();
    }
}
