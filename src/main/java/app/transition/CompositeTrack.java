/*
 * Holds one object that serves several unrelated interfaces, and each method casts the shared
 * delegates field to the type that method needs. The array-based methods treat delegates as a ym2
 * array: a and b take the minimum value that is not Long.MIN_VALUE, d passes its argument to every
 * element, k reports whether any element answers true, and g keeps calling elements until a full
 * pass returns no true. The remaining methods cast delegates to a single object instead, so the
 * constructor argument decides which methods can run without a ClassCastException.
 */
package app.transition;

import com.google.android.gms.internal.ads.cg2;
import com.google.android.gms.internal.ads.ec0;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.id0;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.n20;
import com.google.android.gms.internal.ads.ps1;
import com.google.android.gms.internal.ads.qx;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.vp;
import com.google.android.gms.internal.ads.wx;
import com.google.android.gms.internal.ads.xx;
import com.google.android.gms.internal.ads.ym2;

import td.m1_2;

public final class CompositeTrack implements hd0, ps1, id0, rq0, ym2
{
	public final Object delegates;

	public CompositeTrack(final Object delegates) {
		this.delegates = delegates;
	}

	@Override
	public final Object zza_2() {
		// Looks up the "flag_configuration" entry, with "{}" passed as the fallback argument.
		return ((vp) delegates).e.getString("flag_configuration", "{}");
	}

	public CompositeTrack(final xx owner) {
		this.delegates = owner;
	}

	// Smallest position among the delegates, or Long.MIN_VALUE when none reports one.
	@Override
	public final long a() {
		long retcode = Long.MAX_VALUE;
		for (final ym2 longIsInstance : (ym2[])delegates) {
			final long position = longIsInstance.a();
			if (position != Long.MIN_VALUE) {
				retcode = Math.min(retcode, position);
			}
		}
		// If retcode is still MAX_VALUE, every element returned MIN_VALUE or the array was empty,
		// so MIN_VALUE is returned instead; e.g. {MIN, 50, 20} gives 20 and {MIN, MIN} gives MIN.
		if (retcode == Long.MAX_VALUE) {
			retcode = Long.MIN_VALUE;
		}
		return retcode;
	}

	/**
	 * Uses the same minimum rule as a, applied to each element's b value; e.g. {30, MIN} yields
	 * 30, and an empty array yields Long.MIN_VALUE.
	 */
	@Override
	public final long b() {
		long minPosition = Long.MAX_VALUE;
		for (final ym2 whileInstanceIs : (ym2[])delegates) {
			final long position = whileInstanceIs.b();
			if (position != Long.MIN_VALUE) {
				minPosition = Math.min(minPosition, position);
			}
		}
		if (minPosition == Long.MAX_VALUE) {
			minPosition = Long.MIN_VALUE;
		}
		return minPosition;
	}

	@Override
	public final void c(Object o) {
		final cg2 source = (cg2) this.delegates;
		final n20 target = (n20) o;
		target.u(source.f);
	}

	@Override
	public final void d(long w) {
		for (final ym2 ym2 : (ym2[])delegates) {
			ym2.d(w);
		}
	}

	@Override
	public final void f(boolean b) {
		final ec0 f = ((sd.m_2) delegates).F;
		// The r0 call is skipped when F is null.
		if (f != null) {
			f.r0();
		}
	}

	// Keeps advancing the delegates at the front or behind the given position until none progresses.
	@Override
	public final boolean g(long n) {
		boolean madeProgress = false;
		boolean madeProgressThisIteration;
		do {
			final long next = this.b();
			// When no element reports a b value, the loop stops and returns whether any earlier
			// pass returned true.
			if (next == Long.MIN_VALUE) {
				return madeProgress;
			}
			madeProgressThisIteration = false;
			for (final ym2 loader : (ym2[])delegates) {
				final long loaderNext = loader.b();
				// An element is called if it sits at the current minimum or its own b value is at
				// or below n; e.g. with n = 100 and values {40, 90, 150}, the elements at 40 and
				// 90 are called and 150 is not.
				if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= n)) {
					madeProgressThisIteration |= loader.g(n);
				}
			}
			madeProgress |= madeProgressThisIteration;
		} while (madeProgressThisIteration);
		return madeProgress;
	}

	@Override
	public final boolean k() {
		final ym2[] array = (ym2[])delegates;
		for (int length = array.length, i = 0; i < length; ++i) {
			// Returns on the first element that answers true, so later elements are not asked.
			if (array[i].k()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void r() {
		final xx xx = (xx) delegates;
		final iy c = (iy) xx.C;
		final hy d = (hy) xx.D;
		final qx e = (qx) xx.E;
		// Schedules a wx built from the owner's C, D and E fields to run after 10000 ms, so r
		// returns before it runs.
		m1_2.i.postDelayed((Runnable)new wx(c, d, e, 0), 10000L);
	}
}
