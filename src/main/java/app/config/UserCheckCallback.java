/*
 * Loads a user list and marks as checked every loaded user whose id matches a user in the
 * selection given at construction, then passes the list to the UsersCallback. A failed call or a
 * null body passes null instead, so the callback must handle null.
 */
package app.config;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.privitix.UsersCallback;
import app.privitix.UsersResponseCallback;
import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class UserCheckCallback extends ApiCallback<List<UserEntity>> {
    public final UsersCallback callback;
    /**
     * May be null, in which case no loaded user is marked.
     */
    public final List<UserEntity> users;

    public UserCheckCallback(UsersResponseCallback usersResponseCallback, ArrayList arrayList) {
        this.callback = usersResponseCallback;
        this.users = arrayList;
    }

    @Override
    public final void onFailure(Call<List<UserEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        this.callback.onUsersLoaded(null);
    }

    @Override
    public final void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        List<UserEntity> list = response.body;
        UsersCallback usersCallback = this.callback;
        if (list == null) {
            usersCallback.onUsersLoaded(null);
            return;
        }
        // Marks loaded users that are already in the given selection as checked.
        List<UserEntity> list2 = this.users;
        if (list2 != null) {
            // For each selected user this scans the loaded list, giving n times m comparisons. For
            // example, selected ids {a, b} and loaded ids {b, c} mark only b.
            Iterator<UserEntity> it = list2.iterator();
            while (it.hasNext()) {
                BaseEntity userEntity = (UserEntity) it.next();
                Iterator it2 = list.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    BaseEntity userEntity2 = (UserEntity) it2.next();
                    if (KotlinIntrinsics.areEqual(userEntity.getId(), userEntity2.getId())) {
                        // Only the loaded entities are changed, and only set to true; users the
                        // response already marks as checked stay checked.
                        userEntity2.setChecked(true);
                        // Only the first loaded user with a matching id is marked; later
                        // duplicates stay unchanged.
                        break;
                    }
                }
            }
        }
        usersCallback.onUsersLoaded(list);
    }
}
