/*
 * Click handler shared by two list adapters, where the stored viewType picks the branch: 0 casts
 * the adapter and holder to the injury list types, and any other value casts them to the library
 * types. In both branches the row position is read from the holder at click time, and the item at
 * that position goes to the adapter's OnItemClickListener if one is set. The viewType must match
 * the adapter and holder classes given to the constructor, or the casts throw ClassCastException.
 */
package app.incident;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;

import au.com.dortelio.entity.LibraryEntity;

import library.LibraryAdapter;

public final class InjuryItemClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int viewType;

    public InjuryItemClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.viewType = i;
        this.adapter = baseListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.viewType) {
            case 0:
                InjuryListAdapter injuryListAdapter = (InjuryListAdapter) this.adapter;
                InjuryListAdapter.InjuryViewHolder injuryViewHolder = (InjuryListAdapter.InjuryViewHolder) this.holder;

                OnItemClickListener onItemClickListener = injuryListAdapter.listener;
                // The position comes from the holder at click time, so it reflects the current
                // binding; a row no longer bound gives -1 and is ignored.
                if (onItemClickListener != null && injuryViewHolder.getAdapterPosition() >= 0) {
                    onItemClickListener.onItemClick(injuryViewHolder.getAdapterPosition(), view, injuryListAdapter.items.get(injuryViewHolder.getAdapterPosition()));

                    return;
                }
                return;
            // Library rows return early on NO_POSITION. They then report position 0 rather than
            // the real index, and pass the LibraryEntity found at that index.
            default:
                LibraryAdapter libraryAdapter = (LibraryAdapter) this.adapter;
                LibraryAdapter.DetailViewHolder detailViewHolder = (LibraryAdapter.DetailViewHolder) this.holder;

                int position = detailViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object obj = libraryAdapter.items.get(position);

                LibraryEntity libraryEntity = (LibraryEntity) obj;

                OnItemClickListener onItemClickListener2 = libraryAdapter.listener;
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onItemClick(0, view, libraryEntity);

                    return;
                }
                return;
        }
    }
}
