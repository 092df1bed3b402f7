/*
 * Groups static helpers for row inflation, key building, map copying and a zero check, together
 * with single-method implementations of several callback interfaces. Each callback casts its
 * argument to the expected type and forwards to it, so passing any other type throws
 * ClassCastException. Instances hold no state, so any instance serves for any of these callbacks.
 */
package report;

import android.os.Bundle;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.view.CustomClickTextView;

import config.ConfigLoader;
import config.ConfigSource;

import dispatch.Channel;
import dispatch.Dispatcher;
import dispatch.Receiver;

import listeners.ListenerSet;

import rx.ValueConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import json.JsonTransform;

import state.BundleState;
import state.BundleStorable;

import tasks.TaskRunner;

import ui.KotlinIntrinsics;

import updates.UpdateListener;

public final class ReportUtils implements ValueConsumer, BundleStorable.Creator, ListenerSet.Event, JsonTransform.Parser, Dispatcher.Action, TaskRunner.Callback {
    public ReportUtils() {
    }

    /**
     * The first group supplies the Context and is null-checked, with type used as the parameter
     * name in the message; the layout is inflated against the second group and attached to it only
     * when isSelected is true.
     */
    public static View inflateItem(android.view.ViewGroup view, String type, int i, android.view.ViewGroup recyclerView, boolean isSelected) {
        KotlinIntrinsics.checkNotNullParameter(view, type);
        LayoutInflater from = LayoutInflater.from(view.getContext());
        return from.inflate(i, recyclerView, isSelected);
    }

    /**
     * capacity only sizes the builder, and the result is longer when needed; for example
     * buildKey(16, "item_", 3) returns "item_3".
     */
    public static String buildKey(int capacity, String prefix, int key) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(key);
        return sb.toString();
    }

    /**
     * The map is copied before wrapping, so later changes to the given map do not show through,
     * while the returned view rejects writes.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    // Throws a NullPointerException built from the given name when the value is zero
    public static void checkNotZero(int i, String str) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(KotlinIntrinsics.nullMessage(str));
            KotlinIntrinsics.sanitizeStackTrace(KotlinIntrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Forwards the update to the listener passed in.
        UpdateListener listener = (UpdateListener) obj;
        listener.onUpdate();
    }

    public ReportUtils(UpdateListener.Options options, ConfigSource source, ConfigLoader loader) {
    }

    @Override
    public void run() {
    }

    /**
     * Shows the list's size as text; a list with three entries displays "3", and an empty list
     * displays "0".
     */
    public static void showCount(ArrayList arrayList, CustomClickTextView customClickTextView) {
        customClickTextView.setText(String.valueOf(arrayList.size()));
    }

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
    }

    @Override
    public void perform(Object obj, Channel.Sink sink) {
        // Connects the given sink to the receiver passed in.
        Receiver receiver = (Receiver) obj;
        receiver.attach(sink);
    }

    @Override
    public BundleStorable fromBundle(Bundle bundle) {
        // Restores state by wrapping the bundle in a BundleState.
        return new BundleState(bundle);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Delegates to JsonTransform.parseObject; an IOException from the reader propagates to the
        // caller.
        return JsonTransform.parseObject(jsonReader);
    }
}
