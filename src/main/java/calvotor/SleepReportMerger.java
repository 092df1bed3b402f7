/*
 * Merges sleep-check reports into today's children as the zip function of the sleep-check
 * fragment. It keeps only attending children, gives each one the sleep list of the first report
 * whose child id matches, and sorts lists of two or more entries by timestamp. The same class
 * serves other interfaces too: the one-argument apply wraps its throwable in a SyncException,
 * fromBundle rebuilds a PlaybackTimeline.WindowInfo from a Bundle, and createExtractors returns
 * one FormatExtractor.
 */
package calvotor;

import android.net.Uri;
import android.os.Bundle;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import app.analytics.CollectionUtils;

import encoding.StoreEncoding;

import eventstore.EventStore;

import extractors.ExtractorFactory;
import extractors.MediaExtractor;

import formats.FormatExtractor;

import io.reactivex.functions.BiFunction;
import rx.ValueConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.BundleStorable;
import media.MediaEntry;
import media.PlaybackTimeline;

import sync.SyncException;

import ui.KotlinIntrinsics;

public final class SleepReportMerger implements ValueConsumer, BiFunction, EventStore.DbFunction, BundleStorable.Factory, ExtractorFactory {

	// selects the behaviour of accept()
	public final int kind;

	public SleepReportMerger(int kind) {
		this.kind = kind;
	}

	@Override
	public final void accept(Object throwable) {
		switch (kind) {
			case 1:
				((Throwable) throwable).getMessage();
				return;
			default:
				Throwable error = (Throwable) throwable;
				return;
		}
	}

	/**
	 * Never returns: it throws a SyncException with the given throwable as its cause.
	 */
	@Override
	public final Object apply(Object throwable) {
		Throwable error = (Throwable) throwable;
		StoreEncoding encoding = EventStore.ENCODING;
		throw new SyncException("Timed out while trying to acquire the lock.", error);
	}

	/**
	 * Both arguments must be lists of the entity types cast here. Attending children are changed
	 * in place by setSleep, and children without a matching report keep their current sleep value.
	 */
	@Override
	public final ArrayList apply(Object reports, Object children) {
		final List<ReportEntity> mReports = (List<ReportEntity>) reports;
		final List<UserEntity> mChildren = (List<UserEntity>) children;

		final ArrayList<UserEntity> attending = new ArrayList<>();
		for (UserEntity child : mChildren) {
			if (child.isAttending()) {
				attending.add(child);
			}
		}

		for (UserEntity user : attending) {
			// Linear search for the first report carrying this child's id, where -1 means none, so
			// the cost grows as children times reports.
			int position = -1;
			int index = 0;
			for (ReportEntity report : mReports) {
				if (KotlinIntrinsics.areEqual(report.getChildId(), user.getId())) {
					position = index;
					break;
				}
				index++;
			}

			if (position >= 0) {
				user.setSleep(mReports.get(position).getSleep());
				List sleep = user.getSleep();
				// A single entry needs no ordering, so only longer lists are sorted, in place on
				// the list the child now holds.
				if (sleep.size() > 1) {
					CollectionUtils.sort(sleep, new TimestampComparator<>());
				}
			}
		}

		return attending;
	}

	/**
	 * Fields are read under keyForField(1) to keyForField(13). Missing keys 2, 3, 4 and 10 default
	 * to -Long.MAX_VALUE, keys 9 and 13 to 0, and booleans and ints to false or 0. Nested bundles
	 * 1 and 7 are decoded only when present and are otherwise null.
	 */
	@Override
	public final BundleStorable fromBundle(Bundle bundle) {
		Bundle bundle2 = bundle.getBundle(PlaybackTimeline.WindowInfo.keyForField(1));
		MediaEntry mediaItem = bundle2 != null ? (MediaEntry) new app.tasks.DataSourceAdapter(0).fromBundle(bundle2) : null;
		long pos = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(2), -Long.MAX_VALUE);
		long dur = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(3), -Long.MAX_VALUE);
		long bufferedPos = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(4), -Long.MAX_VALUE);
		boolean playWhenReady = bundle.getBoolean(PlaybackTimeline.WindowInfo.keyForField(5), false);
		boolean isLoading = bundle.getBoolean(PlaybackTimeline.WindowInfo.keyForField(6), false);
		Bundle bundle3 = bundle.getBundle(PlaybackTimeline.WindowInfo.keyForField(7));
		MediaEntry.LiveSettings liveSettings = bundle3 != null ? (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.fromBundle(bundle3) : null;
		boolean placeholder = bundle.getBoolean(PlaybackTimeline.WindowInfo.keyForField(8), false);
		long maxSeekToPreviousPositionMs = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(9), 0L);
		long contentResumeOffsetMs = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(10), -Long.MAX_VALUE);
		int seekBackIncrementMs = bundle.getInt(PlaybackTimeline.WindowInfo.keyForField(11), 0);
		int seekForwardIncrementMs = bundle.getInt(PlaybackTimeline.WindowInfo.keyForField(12), 0);
		long liveOffsetMs = bundle.getLong(PlaybackTimeline.WindowInfo.keyForField(13), 0L);
		PlaybackTimeline.WindowInfo builder = new PlaybackTimeline.WindowInfo();
		builder.set(
				PlaybackTimeline.WindowInfo.DEFAULT_UID,
				mediaItem,
				null,
				pos,
				dur,
				bufferedPos,
				playWhenReady,
				isLoading,
				liveSettings,
				maxSeekToPreviousPositionMs,
				contentResumeOffsetMs,
				seekBackIncrementMs,
				seekForwardIncrementMs,
				liveOffsetMs);
		// isPlaceholder is not one of set's arguments, so it is assigned afterwards.
		builder.isPlaceholder = placeholder;
		return builder;
	}

	/**
	 * The uri and map are ignored; each call returns a new one-element array.
	 */
	@Override
	public final MediaExtractor[] createExtractors(Uri uri, Map map) {
		return createExtractors();
	}

	public final MediaExtractor[] createExtractors() {
		return new MediaExtractor[]{new FormatExtractor()};
	}
}
