/*
 * Gathers unrelated helpers: blocking until a task finishes, choosing a corner shape, building AVC
 * and HEVC codec strings, counting combinations for element-width decoding, saturating long
 * arithmetic for requested counts, timing animators, syncing elevation on shape backgrounds and
 * applying text styles. On the instance side it implements several interfaces with one-line
 * bodies, such as key factory lookup, a position filter and dex installation. The base versions of
 * instance methods such as release and reset throw NullPointerException if called.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import app.analytics.ClassLoaderPatcher;
import app.analytics.FlagSuppliers;
import app.analytics.MediaViewBinder;
import app.analytics.PathEntryFactory;
import app.analytics.ValueSupplier;
import app.errors.ErrorReporter;
import events.FilterEvent;
import app.luminance.RegionFilter;
import app.overlay.ElevationOverlay;
import app.playerutil.StringFormat;
import app.shape.CutCorner;
import app.shape.PathBuilder;
import app.shape.RoundedCorner;
import app.shape.ShapeBackground;
import app.splits.DexPatcher;
import style.ResourceStyle;
import app.tasks.FailureListenerEntry;
import app.tasks.InlineExecutor;
import app.tasks.SuccessListenerEntry;
import app.tasks.TaskExecutorHolder;
import app.tasks.TaskState;
import app.textstyle.TextStyler;
import app.viewcompat.ViewCompatHelper;
import app.viewcompat.ViewPropertyHolder;

import oblanex.DexInstaller;

import com.google.android.gms.internal.ads.c30;
import com.google.android.gms.internal.ads.d72;
import com.google.android.gms.internal.ads.g91;
import com.google.android.gms.internal.measurement.la_2;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;

public class CompatUtils implements ValueSupplier, RegionFilter, DexInstaller, c30, d72 {
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    public static final String[] PROFILE_SPACE_PREFIXES = {"", "A", "B", "C"};
    public static final CompatUtils INSTANCE = new CompatUtils();

    // Blocks the calling thread until the task completes, then returns its result.
    public static Object awaitTask(TaskState task) throws InterruptedException, ExecutionException {
        // A null task fails at once with NullPointerException instead of blocking.
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        // The complete flag is read under the task's lock so the value is consistent with a
        // completion happening on another thread.
        synchronized (task.lock) {
            complete = task.complete;
        }
        // A task that has already finished returns or throws at once, without registering any
        // listeners.
        if (complete) {
            if (!task.isSuccessful()) {
                throw new ExecutionException(task.getException());
            }
            return task.getResult();
        }
        // One g91 object is registered for both success and failure; its D field is cast to
        // CountDownLatch and awaited below.
        g91 latchListener = new g91(0);
        InlineExecutor executor = TaskExecutorHolder.IMMEDIATE;
        task.listenerQueue.add(new SuccessListenerEntry(executor, latchListener));
        task.notifyListeners();
        task.listenerQueue.add(new FailureListenerEntry(executor, latchListener));
        task.notifyListeners();
        ((CountDownLatch) latchListener.D).await();
        // After waking, a successful task returns its result; otherwise the task's exception is
        // wrapped in ExecutionException.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static CompatUtils createForType(int type) {
        if (type == 0) {
            // Type 1 gives a CutCorner; 0 and every other value give a RoundedCorner.
            return new RoundedCorner();
        }
        return type != 1 ? new RoundedCorner() : new CutCorner();
    }

    @Override // app.analytics.ValueSupplier
    public Object get() {
        List list = FlagSuppliers.all;
        return la_2.D.zza().m();
    }

    @Override // com.google.android.gms.internal.ads.d72
    public Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With a null provider the default key factory lookup is used; otherwise the factory comes
        // from the given provider.
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override // com.google.android.gms.internal.ads.c30
    public void c(String message, Throwable throwable) {
    }

    @Override // com.google.android.gms.internal.ads.c30
    public void b(Throwable throwable, String message, float fraction) {
    }

    public static String formatAvcCodec(int profileIdc, int constraintFlags, int levelIdc) {
        // Each value is printed as two uppercase hex digits, e.g. profile 100, flags 0, level 31
        // gives "avc1.64001F".
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    public static String formatHevcCodec(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        // profileSpace indexes PROFILE_SPACE_PREFIXES, so it must be 0 to 3. For example, space 0,
        // low tier, profile 1, flags 6, level 93 gives "hvc1.1.6.L93" before any constraint bytes
        // are added.
        StringBuilder sb = new StringBuilder(StringFormat.format("hvc1.%s%d.%X.%c%d", PROFILE_SPACE_PREFIXES[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        int length = constraintBytes.length;
        // Trailing zero constraint bytes are dropped: {0x90, 0, 0, 0, 0, 0} appends only ".90",
        // and all zeros append nothing.
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (int index = 0; index < length; index++) {
            sb.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return sb.toString();
    }

    // Binomial coefficient: the number of ways to choose r of n.
    public static int combinations(int n, int r) {
        // Counting down from n to the larger of r and n - r needs only as many divisions as the
        // smaller one. Dividing after each multiply keeps the result exact, since it then equals
        // n(n-1)... over j!. Trace C(5, 2): 5/1 = 5, then 20/2 = 10.
        int smaller = n - r;
        int larger = r;
        if (smaller > larger) {
            int swap = smaller;
            smaller = larger;
            larger = swap;
        }
        int result = 1;
        int divisor = 1;
        for (; n > larger; n--) {
            result *= n;
            if (divisor <= smaller) {
                result /= divisor;
                divisor++;
            }
        }
        for (; divisor <= smaller; divisor++) {
            result /= divisor;
        }
        return result;
    }

    // Computes the value encoded by a sequence of element widths with the given maximum width.
    public static int rssValue(int[] widths, int maxWidth, boolean noNarrow) {
        // total is the width still to be split over the elements from the current one onward. For
        // each element except the last, every width smaller than its real width adds the count of
        // valid patterns that start with that width, so value sums to the pattern's rank.
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int count = widths.length;
        int element = 0;
        int value = 0;
        int narrowMask = 0;
        while (true) {
            int lastElement = count - 1;
            if (element >= lastElement) {
                return value;
            }
            int bit = 1 << element;
            narrowMask |= bit;
            int width = 1;
            while (width < widths[element]) {
                int remaining = total - width;
                int remainingElements = count - element;
                int freeElements = remainingElements - 2;
                int subValue = combinations(remaining - 1, freeElements);
                // narrowMask keeps a bit for each earlier element that stayed at width 1, plus the
                // current bit only on its first trial width. It is zero only when the current
                // trial width is above 1 and no earlier element was 1.
                if (noNarrow && narrowMask == 0) {
                    int others = remainingElements - 1;
                    if (remaining - others >= others) {
                        subValue -= combinations(remaining - remainingElements, freeElements);
                    }
                }
                // With three or more elements left, patterns whose widest element exceeds maxWidth
                // are removed for each later element; with two left, at most the one pattern whose
                // remainder is too wide is removed.
                if (remainingElements - 1 > 1) {
                    int lessValue = 0;
                    for (int widest = remaining - freeElements; widest > maxWidth; widest--) {
                        lessValue += combinations(remaining - widest - 1, remainingElements - 3);
                    }
                    subValue -= (lastElement - element) * lessValue;
                } else if (remaining > maxWidth) {
                    subValue--;
                }
                value += subValue;
                width++;
                narrowMask &= ~bit;
            }
            total -= width;
            element++;
        }
    }

    // Multiplies and saturates at Long.MAX_VALUE on overflow.
    public static long multiplyCapped(long a, long b) {
        long product = a * b;
        // The division check runs only when an operand has bits set above bit 30; two values below
        // 2^31 cannot overflow a long. Example: 2^40 × 2^30 wraps to 0, 0 / 2^40 ≠ 2^30, so the
        // result is Long.MAX_VALUE.
        if ((a | b) >>> 31 != 0L && product / a != b) {
            return Long.MAX_VALUE;
        }
        return product;
    }

    public static void playWithDelay(AnimatorSet animatorSet, ArrayList arrayList) {
        long total = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Animator animator = (Animator) arrayList.get(i);
            total = Math.max(total, animator.getDuration() + animator.getStartDelay());
        }
        // Adds an animator from 0 to 0 at the front of the list that lasts until the latest end
        // (duration plus start delay), so the set runs at least that long. Ends at 300 and 450 ms
        // give 450 ms. The caller's list gains this entry.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(total);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    public static void setBackgroundRadius(View view, float value) {
        Drawable background = view.getBackground();
        // Only ShapeBackground drawables are changed, with the value going to setElevation; other
        // backgrounds, or none, are left alone.
        if (background instanceof ShapeBackground) {
            ((ShapeBackground) background).setElevation(value);
        }
    }

    public static void syncBackgroundOffset(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeBackground) {
            syncParentOffset(view, (ShapeBackground) background);
        }
    }

    public static void addRequested(AtomicLong requested, long amount) {
        long current;
        do {
            // A count of Long.MAX_VALUE is treated as unbounded and is never changed. Otherwise
            // the capped sum is stored by compare-and-set, retrying if another thread changed the
            // count in between.
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
        } while (!requested.compareAndSet(current, addCapped(current, amount)));
    }

    public static long addCapped(long a, long b) {
        long sum = a + b;
        // For non-negative inputs a negative sum means overflow: MAX_VALUE - 1 + 5 wraps negative
        // and becomes MAX_VALUE.
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    public static void subtractRequested(AtomicLong requested, long amount) {
        long current;
        long updated;
        do {
            current = requested.get();
            if (current != Long.MAX_VALUE) {
                updated = current - amount;
                // Taking away more than is counted reports an IllegalStateException and clamps to
                // zero; 3 requested and 5 produced gives -2, which is reported, and 0 is stored.
                if (updated < 0) {
                    ErrorReporter.report(new IllegalStateException(y_2.e("More produced than requested: ", updated)));
                    updated = 0;
                }
            } else {
                return;
            }
        } while (!requested.compareAndSet(current, updated));
    }

    /**
     * Throws NullPointerException when called on a type that does not override it, as do the base
     * versions of the methods down to reset.
     */
    public void release() {
        throw null;
    }

    public Bundle saveState() {
        throw null;
    }

    public void layoutChild(float x, float y, PathBuilder pathBuilder) {
        throw null;
    }

    public void invalidateLayout() {
        throw null;
    }

    public void prepare() {
        throw null;
    }

    public void refresh() {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public static void applyTextStyle(TextView textView, int style) {
        // Each call wraps the style id in a ResourceStyle and applies it through a new TextStyler
        // for the view.
        new TextStyler(textView).apply(new ResourceStyle(style));
    }

    // Sums the elevation of all parent views and stores it on the background.
    public static void syncParentOffset(View view, ShapeBackground background) {
        ElevationOverlay overlay = background.state.overlay;
        // Runs only when the background has an overlay with themeEnabled set; otherwise
        // parentElevation keeps its old value.
        if (overlay != null && overlay.themeEnabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            // Walks up while the parent is a View, stopping at the first parent that is not a
            // View; parents at elevations 2 and 4 give 6.
            while (parent instanceof View) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewPropertyHolder> animators = ViewCompatHelper.animators;
                elevation += ViewCompatHelper.ElevationApi.getElevation(parentView);
                parent = parentView.getParent();
            }
            ShapeBackground.State state = background.state;
            // updateElevation runs only when the sum has changed, so repeated calls with the same
            // hierarchy do no extra work.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                background.updateElevation();
            }
        }
    }

    @Override // app.luminance.RegionFilter
    public boolean accept(FilterEvent event) {
        // Accepts the event once its position has reached or passed its limit.
        return event.position >= event.limit();
    }

    @Override // oblanex.DexInstaller
    public boolean install(ClassLoader classLoader, File file, File file2, boolean z) {
        // Passes all arguments through to DexPatcher.installDexes, together with new
        // MediaViewBinder and z_2 objects and the string "path".
        return DexPatcher.installDexes(classLoader, file, file2, z, new MediaViewBinder(), "path", new z_2());
    }

    @Override // oblanex.DexInstaller
    public void injectDexes(ClassLoader classLoader, HashSet hashSet) {
        ClassLoaderPatcher.patch(classLoader, hashSet, new PathEntryFactory());
    }
}
