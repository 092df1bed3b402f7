/*
 * Plays two roles from the same pair of fields, so it must be constructed with the types of the
 * role in use. As a Worker.Job, fetchMembers treats source as a DataManager and loads payload as a
 * LoadRequest through its repository. As a ValueConsumer, accept treats source as a
 * ReflectionDetailFragment and payload as its reflection, sizes the member grid from the title
 * width and posts a kind 0 UiUpdateTask that sets the member adapter 100 ms later on the main
 * thread.
 */
package app.reflection2;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomTextView;

import kotlin.Unit;

import data.DataManager;

import model.LoadRequest;

import rx.ValueConsumer;

import app.resources2.ViewIds;

import work.Worker;

import java.util.ArrayList;

public final class MembersLoader implements Worker.Job, ValueConsumer<Unit> {
    public final Object source;
    public final Object payload;

    public MembersLoader(Object source, Object payload) {
        this.source = source;
        this.payload = payload;
    }

    @Override
    public Object fetchMembers() {
        return ((DataManager) this.source).repository.load((LoadRequest) this.payload);
    }

    @Override
    public void accept(Unit v) {
        ReflectionDetailFragment fragment = (ReflectionDetailFragment) this.source;
        ReflectionEntity reflection = (ReflectionEntity) this.payload;
        int i = ReflectionDetailFragment.DEFAULT_VALUE;
        Resources res = fragment.getResources();
        int minWidth = (int) res.getDimension(R.dimen.item_refection_member);
        int title_width = ((CustomTextView) fragment.findCachedView(ViewIds.reflection_detail_tv_title)).getWidth();

        // As many member columns as fit under the title, but no more than there are members
        int spanCount = title_width / minWidth;
        fragment.getActivityOrThrow();

        int size = reflection.getTeamMembers().size();
        // Example: a 700 px title with 200 px items gives 3 columns; 2 members cut it to 2; no
        // members, or a title not yet laid out (width 0), give 0, which Math.max below raises to
        // 1.
        spanCount = size <= spanCount ? size : spanCount;

        GridLayoutManager grid_layout_manager = new GridLayoutManager(fragment.getActivityOrThrow(), Math.max(1, spanCount));
        RecyclerView rvMember = (RecyclerView) fragment.findCachedView(ViewIds.reflection_detail_rv_member);
        rvMember.setLayoutManager(grid_layout_manager);


        ArrayList<UserEntity> members = new ArrayList<>();

        for (String ownerId : reflection.getTeamMembers()) {
            // Each UserEntity gets only its id set before being handed to the member adapter.
            UserEntity owner = new UserEntity();
            owner.setId(ownerId);
            members.add(owner);
        }

        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new UiUpdateTask(0, fragment, members), 100);
    }
}
