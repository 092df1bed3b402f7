/*
 * RecyclerView adapter that lists private notes as ReportEntity rows. Each bind writes the staff
 * name, the date added formatted as yyyy-MM-dd and the note text. When the note has media, the
 * row's nested list is shown with a new NoteMediaAdapter for that note's media string; otherwise
 * the list is hidden. Each holder finds its views once and gives its media list a fixed size and a
 * LinearLayoutManagerWrapper when it is created.
 */
package app.privatenote2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.List;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;

import report.ReportUtils;

public final class PrivateNotesAdapter extends BaseListAdapter {

    public PrivateNotesAdapter(Context context, List<ReportEntity> list) {
        super();
        this.ctx = context;
        this.setItems(list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder holder = (NoteViewHolder) viewHolder;
        Object item = this.items.get(i);
        ReportEntity note = (ReportEntity) item;
        holder.staffView.setText(note.getStaff());
        // Every note must carry a date-added entity, since it is dereferenced without a check.
        BaseEntity.DateEntity dateEntity = note.getDateAdded();
        String formattedDate = dateEntity.getDateString("yyyy-MM-dd");
        holder.dateView.setText(formattedDate);
        holder.notesView.setText(note.getNotes());
        String mediaUrl = note.getMediaUrl();
        // A null media URL and an empty one both count as having no media.
        boolean isMediaNull = mediaUrl == null || mediaUrl.length() == 0;
        RecyclerView mediaRecycler = holder.mediaList;
        if (!isMediaNull) {
            mediaRecycler.setVisibility(View.VISIBLE);
            // A new adapter is set on each bind because rows are recycled and the media list would
            // otherwise keep the previous note's items.
            NoteMediaAdapter adapter = new NoteMediaAdapter(this.getContext(), note.getMediaUrl());
            mediaRecycler.setAdapter(adapter);
        } else {
            // Hiding the list leaves any earlier adapter attached but unseen until a later bind
            // replaces it.
            mediaRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int i) {
        // Inflates item_private_note without attaching it to the parent and wraps it in a
        // NoteViewHolder.
        View inflated = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_private_note, recyclerView, false);
        return new NoteViewHolder(inflated);
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView staffView;
        public final CustomClickTextView dateView;
        public final CustomClickTextView notesView;
        public final RecyclerView mediaList;

        public NoteViewHolder(View view) {
            super(view);
            CustomClickTextView staffView = view.findViewById(ViewIds.item_private_note_tv_staff);
            this.staffView = staffView;
            CustomClickTextView dateView = view.findViewById(ViewIds.item_private_note_tv_date);
            this.dateView = dateView;
            CustomClickTextView notesView = view.findViewById(ViewIds.item_private_note_tv_note);
            this.notesView = notesView;
            RecyclerView mediaList = view.findViewById(ViewIds.item_private_note_rv_media);
            this.mediaList = mediaList;
            PrivateNotesAdapter.this.getContext();
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(0, false);
            // A fixed size tells RecyclerView that changes to the media items do not change the
            // list's own size.
            this.mediaList.setHasFixedSize(true);
            this.mediaList.setLayoutManager(layoutManager);
        }
    }
}
