/*
 * Turns a tap on a card row into a call on the column adapter's listener with three things: the
 * row's position read at click time, the clicked view, and the card at that position in adapter.I.
 * Reading the position on click, not on bind, means a row moved since binding still reports the
 * card it now shows.
 */
package app.board;

import android.view.View;

import au.com.dortelio.entity.BoardEntity;

import listener.OnItemClickListener;

/**
 * A tap on a card of a board column: the column adapter's listener is told which card, by the
 * row's position at click time. Rows without a position (being removed) are ignored.
 */
public final class BoardItemClickListener implements View.OnClickListener {
    public final BoardAdapter adapter;
    public final BoardAdapter.BoardViewHolder holder;
    public final View view;
    public final int kind;

    public BoardItemClickListener(BoardAdapter adapter, BoardAdapter.BoardViewHolder holder, View view, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        int position = holder.getAdapterPosition();
        OnItemClickListener listener = adapter.listener;
        // The size check also drops a position past a list that shrank since binding, e.g.
        // position 5 when only 5 cards are left.
        if (position < 0 || listener == null || adapter.I == null || position >= adapter.I.size()) {
            return;
        }
        BoardEntity card = adapter.I.get(position);
        listener.onItemClick(position, clicked, card);
    }
}
