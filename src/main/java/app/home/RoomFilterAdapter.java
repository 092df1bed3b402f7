/*
 * Lists rooms as single text rows for the home filter popup. Each bound row gets a click handler
 * built from this adapter and the room. It also gets a long-click listener that may forward the
 * room to listener2 through onRoomLongSelected. Rows are read from the base adapter's
 * filteredList, and the constructor passes the rooms to setItems.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseListAdapter;
import app.evacuation.ClickHandler;

public final class RoomFilterAdapter extends BaseListAdapter {
    /**
     * Receives room selections; RoomLongClickListener reads it and does nothing when it is null.
     */
    public final RoomFilterListener listener2;

    public interface RoomFilterListener {
        void onRoomSelected(RoomEntity room);
        void onRoomLongSelected(RoomEntity room);
    }

    public static final class RoomFilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public RoomFilterViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_filter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomFilterViewHolder vh = (RoomFilterViewHolder)holder;
        List items = filteredList;
        // A null filtered list or a null room leaves the row unbound, so a recycled row keeps its
        // old text and listeners.
        if (items != null) {
            RoomEntity item = (RoomEntity)items.get(position);
            if (item != null) {
                String roomName = item.getRoomName();
                TextView view = vh.textView;
                view.setText(roomName);
                // Both listeners are replaced on every bind, so a recycled row acts on the room it
                // now shows.
                view.setOnClickListener(new ClickHandler(1, this, item));
                view.setOnLongClickListener(new RoomLongClickListener(this, item));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int kind) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popup_home_filter, parent, false);
        return new RoomFilterViewHolder(view);
    }

    public RoomFilterAdapter(ArrayList<RoomEntity> rooms, RoomFilterListener listener) {
        super();
        setItems(rooms);
        listener2 = listener;
    }
}
