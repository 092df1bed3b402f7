/*
 * Puts four unrelated operations on one class. apply writes a Node through Codecs.serializer and
 * returns the text as UTF-8 bytes, and accept takes a Throwable and ignores it. restore rebuilds a
 * NotificationList from a parcelable list saved in a Bundle, and test keeps only notifications
 * that have not been read.
 */
package app.splash;

import android.os.Bundle;

import au.com.dortelio.entity.NotificationEntity;

import fd.NotificationList;

import hd.Lists;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import nh.Node;

import app.tasks.Converter;

import sb.State;

import vg.ItemFactory;
import vg.ItemList;
import vg.MapBuilder;

import io.reactivex.functions.Function;
import vl.StateRestorer;

import cb.ErrorConsumer;

import oh.Codecs;

import yh.Serializer;

public final class NotificationListMapper implements Function, StateRestorer, State.Filter, ErrorConsumer {
    @Override
    public final Object apply(Object obj) {
        Node node = (Node) obj;
        Serializer serializer = Codecs.serializer;
        StringWriter writer = new StringWriter();
        try {
            // An IOException is swallowed, so whatever was written before it is returned as the
            // bytes.
            serializer.serialize(writer, node);
        } catch (IOException e) {
        }
        return writer.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }

    @Override
    public final State restore(Bundle bundle) {
        NotificationList defaultList = NotificationList.DEFAULT;
        Converter converter = NotificationList.Entry.CONVERTER;
        // The bundle key is Integer.toString(0, 36), which is "0".
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        ItemList.Cursor emptyCursor = ItemList.EMPTY_CURSOR;
        List list = Lists.convert(converter, parcelableArrayList, ItemFactory.EMPTY);
        MapBuilder.Builder builder = new MapBuilder.Builder<>(4);
        for (int i = 0; i < ((ItemFactory) list).size; i++) {
            NotificationList.Entry entry = (NotificationList.Entry) ((ItemFactory) list).get(i);
            // Each entry goes into the map under its own key field.
            builder.put(entry.key, entry);
        }
        return new NotificationList(builder.build());
    }

    @Override
    public final boolean test(Object obj) {
        // True for unread notifications, so filtering with this keeps only those.
        return !((NotificationEntity) obj).isRead();
    }
}
