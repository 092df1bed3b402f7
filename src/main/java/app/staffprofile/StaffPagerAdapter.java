package app.staffprofile;

import android.os.Bundle;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

/**
 * Pages through a list of staff, one StaffDetailFragment per user, each given its UserEntity in a
 * Bundle under INTENT_STAFF. c gives the page count, m builds a fresh fragment for a position, and
 * e gives no page title.
 */
public final class StaffPagerAdapter extends d0_2
{
    public final List<UserEntity> users;
    
    public StaffPagerAdapter(FragmentManager fm, List<UserEntity> users)
    {
        super(fm);
        this.users = users;
    }
    
    @Override
    public final int c()
    {
        var list = users;
        // A null list counts as 0 pages instead of throwing.
        return ((list == null) || list.isEmpty()) ? 0 : users.size();
    }
    
    @Override
    public final CharSequence e(int position)
    {
        return null;
    }
    
    @Override
    public final o_2 m(int position)
    {
        int tag = StaffDetailFragment.DEFAULT_INDEX;
        List<UserEntity> list = users;
        // position must be below c(), or list.get throws IndexOutOfBoundsException.
        UserEntity entity = list.get(position);
        StaffDetailFragment fragment = new StaffDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_STAFF", entity);
        fragment.a4(bundle);
        return fragment;
    }
}
