/*
 * Routes a click on a list row to the adapter's item listener, choosing the adapter kind by the
 * int given at construction: 0 means a LibraryAdapter row and any other value a ProgramListAdapter
 * row. The row's item is looked up by the holder's current adapter position when the click
 * happens, not when the row was bound, so it follows moves in the list.
 */
package library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.programdetail.ProgramListAdapter;
import au.com.dortelio.entity.LibraryEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The field named position selects the mode here; it is not a row index.
        switch (position) {
            case 0: {
                LibraryAdapter libraryAdapter = (LibraryAdapter) adapter;
                LibraryAdapter.DetailViewHolder detailViewHolder = (LibraryAdapter.DetailViewHolder) holder;
                Intrinsics.checkNotNullParameter(libraryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(detailViewHolder, "this$1");
                LibraryEntity libraryEntity = (LibraryEntity) libraryAdapter.items.get(detailViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(libraryEntity, "adapterItems[adapterPosition]");
                LibraryEntity item = libraryEntity;
                OnItemClickListener listener = libraryAdapter.listener;
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The first argument is always 0 here, and a missing listener silently ignores
                    // the click.
                    listener.onItemClick(0, view, item);
                }
                break;
            }
            default:
                ProgramListAdapter programListAdapter = (ProgramListAdapter) adapter;
                ProgramListAdapter.ProgramViewHolder programViewholder = (ProgramListAdapter.ProgramViewHolder) holder;
                Intrinsics.checkNotNullParameter(programListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(programViewholder, "this$1");
                OnItemClickListener listener = programListAdapter.listener;
                // Unlike the library case, a null listener throws here instead of being skipped.
                Intrinsics.checkNotNull(listener);
                int position = programViewholder.getAdapterPosition();
                Object obj = programListAdapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Here the real adapter position is passed, so a click on the third row sends 2.
                listener.onItemClick(position, view, obj);
                break;
        }

    }

    public ItemClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        position = i;
        adapter = baseListAdapter;
        holder = viewHolder;
    }
}
