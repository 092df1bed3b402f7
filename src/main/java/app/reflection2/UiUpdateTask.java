/*
 * Runnable that performs one of two updates chosen by kind. Kind 0 builds a
 * ReflectionMembersAdapter over the given members and sets it on the fragment's member list. Any
 * other kind applies a SeekTable to a ProgressiveSource, records its duration and live state,
 * notifies the source's listener and finishes preparation if still pending.
 */
package app.reflection2;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import app.reflection.ReflectionMembersAdapter;

import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;

import media.ProgressiveSource;
import media.SourceInfoListener;

import extractor.SeekTable;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiUpdateTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ProgressiveSource ob = (ProgressiveSource) this.first;
                SeekTable timeline = (SeekTable) this.second;
                // With non-null headers the table is replaced by an unseekable one built on the
                // same sentinel duration the live test below compares against; durationUs still
                // comes from the given table.
                ob.seekMap = ob.headers == null ? timeline : new SeekTable.Unseekable(-9223372036854775807L);
                ob.durationUs = timeline.durationUs();

                // Live means an unknown length (-1) together with that sentinel duration; dataType
                // is then 7, otherwise 1.
                ob.isLive = ob.length == -1 && timeline.durationUs() == -9223372036854775807L;

                ob.dataType = ob.isLive ? 7 : 1;
                ((SourceInfoListener) ob.listener).onSourceInfoRefreshed(ob.durationUs, timeline.isSeekable(), ob.isLive);
                // finishPreparation runs only while prepared is false, so later updates only
                // refresh the reported info.
                if (!ob.prepared) {
                    ob.finishPreparation();
                }
                break;
            }

            case 0: {
                ReflectionDetailFragment ob = (ReflectionDetailFragment) this.first;
                ArrayList<UserEntity> members = (ArrayList<UserEntity>) this.second;
                int i = ReflectionDetailFragment.DEFAULT_VALUE;

                ob.mMemberAdapter = new ReflectionMembersAdapter(ob.getActivityOrThrow(), members, false);
                RecyclerView rvMember = (RecyclerView) ob.findCachedView(ViewIds.reflection_detail_rv_member);
                rvMember.setAdapter(ob.mMemberAdapter);
            }
        }
    }
}
