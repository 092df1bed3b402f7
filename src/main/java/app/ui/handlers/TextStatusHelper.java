/*
 * A mixed helper. It formats text into a CustomTextView, turns status codes into names, calls
 * onPlaybackEvent as a ListenerList.Action, and as an InstanceFactory returns whatever
 * FirebaseMessagingRegistrar.a gives for the container.
 */
package app.ui.handlers;

import au.com.dortelio.ui.view.CustomTextView;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.InstanceFactory;
import components.ScopedContainer;

import listeners.ListenerList;

import playback.PlaybackListener;

import java.util.Arrays;

import ui.KotlinIntrinsics;

public final class TextStatusHelper implements InstanceFactory, ListenerList.Action {
	public TextStatusHelper() {
	}

	/**
	 * All four arguments are ignored, so this builds the same object as the no-argument
	 * constructor.
	 */
	public TextStatusHelper(PlaybackListener.EventInfo eventInfo, int halt, long len, long interval) {

	}

	public static void formatAndSetText(Object[] params, int count, String format, String texttemp, CustomTextView textView) {
		// Only the first count params are passed to the format. For example, three params with
		// count 2 pass two. A count beyond the array length pads with nulls, and a negative count
		// throws.
		String textNew = String.format(format, Arrays.copyOf(params, count));
		// texttemp is only the label used by the null check. The formatted text is what gets set.
		KotlinIntrinsics.checkNotNullExpressionValue(textNew, texttemp);
		textView.setText(textNew);
	}

	@Override
	public final void invoke(Object x) {
		((PlaybackListener) x).onPlaybackEvent();
	}

	/**
	 * Maps 1, 2 and 3 to their names. Every other value, including 0, returns the four-letter text
	 * "null" rather than a null reference.
	 */
	public static String statusName(int index) {
		if (index == 1) {
			return "OK";
		}
		if (index == 2) {
			return "BAD_CONFIG";
		}
		if (index == 3) {
			return "AUTH_ERROR";
		}
		return "null";
	}

	/**
	 * The container is passed straight through. This object keeps no state between calls.
	 */
	@Override
	public final Object create(ScopedContainer container) {
		return FirebaseMessagingRegistrar.a(container);
	}
}
