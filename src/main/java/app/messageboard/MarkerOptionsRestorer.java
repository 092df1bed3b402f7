/*
 * Implements three single-method callback interfaces on one stateless class: a database function
 * that lists the transport_contexts rows referenced by at least one events row, a function that
 * rebuilds an sb.h_2 value from a Bundle through a vc.a_2.a_3 builder, and a consumer of a
 * Throwable. The three share no fields, so each call stands alone and their order does not matter.
 */
package app.messageboard;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import java.util.List;

import ob.u_2;

// One class serving three unrelated callback interfaces.
public final class MarkerOptionsRestorer
implements vl.e_2, u_2.a_2, sb.h_2.a_2
{
	@Override
	public final Object apply(Object obj)
	{
		SQLiteDatabase database = (SQLiteDatabase) obj;
		cb.b_2 ignored = u_2.H;
		// The join keeps only contexts that have events, and DISTINCT collapses the repeats, so a
		// context with three events comes back once. The cursor goes to u_2.I with an ic.c_2 made
		// from 1, and the result is cast to List.
		return (List)u_2.I(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ic.c_2(1));
	}

	/**
	 * Each builder field is copied only when its key is present, and object values also only when
	 * not null, so a missing entry leaves the builder's default in place.
	 */
	@Override
	public final sb.h_2 f(Bundle bundle) {
		vc.a_2 ignored = vc.a_2.T;
		vc.a_2.a_3 builder = new vc.a_2.a_3();
		CharSequence charSequence = bundle.getCharSequence(vc.a_2.a(0));
		if (charSequence != null) {
			builder.a = charSequence;
		}
		Layout.Alignment s = (Layout.Alignment)bundle.getSerializable(vc.a_2.a(1));
		if (s != null) {
			builder.c = s;
		}
		Layout.Alignment alignment1 = (Layout.Alignment)bundle.getSerializable(vc.a_2.a(2));
		if (alignment1 != null) {
			builder.d = alignment1;
		}
		Bitmap bitmap = (Bitmap)bundle.getParcelable(vc.a_2.a(3));
		if (bitmap != null) {
			builder.b = bitmap;
		}
		// The float at key 4 and the int at key 5 are taken as a pair: if either key is missing,
		// neither e nor f is set.
		if (bundle.containsKey(vc.a_2.a(4)) && bundle.containsKey(vc.a_2.a(5))) {
			float f = bundle.getFloat(vc.a_2.a(4));
			int g = bundle.getInt(vc.a_2.a(5));
			builder.e = f;
			builder.f = g;
		}
		if (bundle.containsKey(vc.a_2.a(6))) {
			builder.g = bundle.getInt(vc.a_2.a(6));
		}
		if (bundle.containsKey(vc.a_2.a(7))) {
			builder.h = bundle.getFloat(vc.a_2.a(7));
		}
		if (bundle.containsKey(vc.a_2.a(8))) {
			builder.i = bundle.getInt(vc.a_2.a(8));
		}
		// Same pairing for key 10 into k and key 9 into j; one without the other sets nothing.
		if (bundle.containsKey(vc.a_2.a(10)) && bundle.containsKey(vc.a_2.a(9))) {
			float f = bundle.getFloat(vc.a_2.a(10));
			int g = bundle.getInt(vc.a_2.a(9));
			builder.k = f;
			builder.j = g;
		}
		if (bundle.containsKey(vc.a_2.a(11))) {
			builder.l = bundle.getFloat(vc.a_2.a(11));
		}
		if (bundle.containsKey(vc.a_2.a(12))) {
			builder.m = bundle.getFloat(vc.a_2.a(12));
		}
		if (bundle.containsKey(vc.a_2.a(13))) {
			builder.o = bundle.getInt(vc.a_2.a(13));
			builder.n = true;
		}
		// A missing or false boolean at key 14 clears n even after key 13 set it, so n ends true
		// only when key 13 is present and key 14 is true.
		if (!bundle.getBoolean(vc.a_2.a(14), false)) {
			builder.n = false;
		}
		if (bundle.containsKey(vc.a_2.a(15))) {
			builder.p = bundle.getInt(vc.a_2.a(15));
		}
		if (bundle.containsKey(vc.a_2.a(16))) {
			builder.q = bundle.getFloat(vc.a_2.a(16));
		}
		return builder.a();
	}

	@Override
	public final void accept(Object obj) {
		Throwable th = (Throwable) obj;
	}
}
