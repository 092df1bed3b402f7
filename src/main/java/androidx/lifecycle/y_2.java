/*
 * Holds string builders, int-to-name and int-check switches, and a bundle parser that reads a
 * parcelable list into an ArrayBundleParser. As a listener, invoke calls onRelease on the given
 * Task.
 */
package androidx.lifecycle;

import android.content.Context;
import android.os.Bundle;

import bundle.ItemCreator;

import ui.KotlinIntrinsics;

import collect.Orders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import media.ArrayUtils;
import media.BundleParser;

import source.ArrayBundleParser;

import tasks.Task;

import util.Listeners;
import util.Lists;

public final class y_2 implements BundleParser.Parser, Listeners.ResultListener
{
    public y_2()
    {
    }

    public y_2(Task.Details details, int kind)
    {
    }

    public static String formatPair(String prefix, int first, String separator, int second)
    {
        // Example: formatPair("a", 1, "x", 2) returns "a1x2".
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String e(String prefix, long value)
    {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void g(Context context, String name)
    {
        KotlinIntrinsics.checkNotNull(context, name);
        new LinkedHashMap<>();
    }

    @Override
    public void invoke(Object listener)
    {
        ((Task) listener).onRelease();
    }

    @Override
    public BundleParser parseBundle(Bundle input)
    {
        ItemCreator creator;
        ArrayList parcelableArrayList;

        List items;

        creator = ArrayUtils.CREATOR;
        // Integer.toString(0, 36) is "0", so the list is read under the key "0".
        parcelableArrayList = input.getParcelableArrayList(Integer.toString(0, 36));
        // Each parcelable is turned into an item through the CREATOR, and the result is ordered by
        // index.
        items = Lists.transform(creator, parcelableArrayList, Orders.BY_INDEX);

        // Passing a zero-length array makes toArray allocate one of the right size and type.
        return new ArrayBundleParser((ArrayUtils[]) items.toArray(new ArrayUtils[0]));
    }


    /**
     * Returns 1 to 4 unchanged. Any other value reaches throw null, which raises a
     * NullPointerException.
     */
    public static int checkKind(int status) {
        if (status != 1)
        {
            if (status != 2)
            {
                if (status != 3)
                {
                    if (status == 4)
                    {
                        return 4;
                    }

                    throw null;
                }

                else return 3;
            }

            else return 2;
        }

        else return 1;
    }

    /**
     * Maps 1 to "webview", 2 to "browser" and 3 to "replacement". Any other key throws a
     * NullPointerException through throw null.
     */
    public static String sourceName(int key) {
        if (key == 1)
        {
            return "webview";
        }

        else if (key != 2)
        {
            if (key == 3)
            {
                return "replacement";
            }

            throw null;
        }

        else return "browser";
    }

    /**
     * Unknown keys give the four-letter string "null", not a null reference.
     */
    public static String backoffName(int key) {
        if (key == 1)
        {
            return "EXPONENTIAL";
        }

        else if (key == 2)
        {
            return "LINEAR";
        }

        else return "null";
    }
}
