/*
 * Shows rooms in item_room rows and works in one of two modes, fixed at construction by whether a
 * listener was given. The constructor takes the first pick from the rooms' checked flags, and
 * onBindViewHolder draws each check box from selectedRoom. onRoomClick either forwards a tap or
 * moves the pick; to move it, it sets the rooms' flags and selectedRoom before redrawing every
 * row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ViewIds;
import listener.OnItemClickListener;

/**
 * Rooms by name. With a listener (the staff check-in screen) a tap on a row goes to it with the
 * room. Without one (the PIN and change-room dialogs) the list picks one room: its rows carry a
 * check box, the room marked checked when the list is built starts picked, and a tap moves the pick;
 * the dialogs read {@link #selectedRoom} when confirmed.
 */
public final class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {
    public final OnItemClickListener listener;
    public final List<RoomEntity> rooms;
    /** The picked room; null until one is picked. */
    public RoomEntity selectedRoom;

    public RoomListAdapter(OnItemClickListener listener, List<RoomEntity> rooms) {
        this.listener = listener;
        // The given list is kept, not copied; null becomes an empty list so getItemCount and the
        // loop below never fail.
        this.rooms = rooms != null ? rooms : new ArrayList<>();
        // Only the first room flagged checked becomes the pick; if none is, selectedRoom stays
        // null and every box starts clear.
        for (RoomEntity room : this.rooms) {
            if (room.isChecked()) {
                selectedRoom = room;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        RoomEntity room = rooms.get(position);
        holder.nameView.setText(room.getRoomName());
        if (listener != null) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Drawn by identity with selectedRoom, not from isChecked, so a second room flagged
            // checked at build time shows clear.
            holder.checkBox.setChecked(room == selectedRoom);
        }
        holder.rowLayout.setOnClickListener(v -> onRoomClick(holder, v));
        holder.checkBox.setOnClickListener(v -> onRoomClick(holder, v));
    }

    private void onRoomClick(RoomViewHolder holder, View view) {
        // Read at tap time because rows can move after binding; NO_POSITION means the row is being
        // removed or is not laid out yet.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RoomEntity room = rooms.get(position);
        if (listener != null) {
            listener.onItemClick(position, view, room);
            return;
        }
        // one room at a time: the new pick is the only checked room
        for (RoomEntity other : rooms) {
            other.setChecked(other == room);
        }
        selectedRoom = room;
        // Redraws every row so the old pick's box clears. It also re-checks a box that the tap
        // just toggled off, so tapping the current pick keeps it picked.
        notifyDataSetChanged();
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public final View rowLayout;
        public final CompoundButton checkBox;
        public final TextView nameView;

        public RoomViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(ViewIds.item_room_ll);
            checkBox = view.findViewById(ViewIds.item_room_cb);
            nameView = view.findViewById(ViewIds.item_room_tv);
        }
    }
}
