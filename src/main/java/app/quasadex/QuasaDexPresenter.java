/*
 * Presenter that loads the children recorded as not attending for a given date string and hands
 * them to its view. loadNonAttendance shows loading, reads the centre id, user id and token from
 * AppPrefs, and queues getChildNonAttendances with a callback. The callback converts each
 * ChildNonAttendEntity to a UserEntity with RoomEntity rooms, calls showChildren and hides loading
 * whatever the outcome.
 */
package app.quasadex;

import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;

import au.com.dortelio.entity.ChildNonAttendEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;

import xm.i_2;

public final class QuasaDexPresenter extends BasePresenter<QuasaDexView> {
    public final void loadNonAttendance(String dateTime) {
        i_2.f(dateTime, "date");
        QuasaDexView quasaDexView = view;
        if (quasaDexView != null) {
            quasaDexView.showLoading();
        }
        // A new client is built on each call, and nothing is kept between loads.
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        // Each preference falls back to "" both when AppPrefs.preferences is null and when the
        // value read is null, so the request always receives three non-null strings.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId = preferences1 != null ? preferences1.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        String userToken = preferences2 != null ? preferences2.getString("pref_user_tkn", "") : null;
        if (userToken == null) {
            userToken = "";
        }
        dataApiClient.dataApi
                .getChildNonAttendances(
                        centreId,
                        userId,
                        userToken,
                        dateTime
                )
                .x(new s_2<List<ChildNonAttendEntity>>() {
                    @Override
                    public final void a(Call<List<ChildNonAttendEntity>> call, Throwable th) {
                        i_2.f(call, "call");
                        i_2.f(th, "t");
                        QuasaDexView view = (QuasaDexView) QuasaDexPresenter.this.view;
                        QuasaDexView quasaDexView1;
                        quasaDexView1 = view;
                        if (quasaDexView1 != null) {
                            quasaDexView1.hideLoading();
                        }
                    }

                    @Override
                    public final void b(Call<List<ChildNonAttendEntity>> call, Response<List<ChildNonAttendEntity>> response) {
                        i_2.f(call, "call");
                        i_2.f(response, "response");
                        List<ChildNonAttendEntity> body = response.b;
                        // A null body shows no list, leaving the previous one in place; an empty
                        // body shows an empty list.
                        if (body != null) {
                            ArrayList<UserEntity> users = new ArrayList<>();
                            i_2.c(body);
                            for (ChildNonAttendEntity data : body) {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setId(data.getId());
                                userEntity.setFirstName(data.getFirstname());
                                userEntity.setSurname(data.getSurname());
                                List<ChildNonAttendEntity.Room> rooms = data.getRooms();
                                int r5;
                                // r5 is 1 when the child has no rooms (a null or empty list) and 0
                                // otherwise, and only 0 leads to building rooms.
                                r5 = 1;
                                if (rooms != null && !rooms.isEmpty()) {
                                    r5 = 0;
                                }
                                // A child without rooms gets no setRooms call, so its rooms keep
                                // whatever UserEntity starts with. For example, a body of two
                                // children, one with rooms r1 and r2 and one with an empty list,
                                // yields two users: the first holds two RoomEntity objects and the
                                // second has none set.
                                if (r5 == 0) {
                                    ArrayList<RoomEntity> roomEntities = new ArrayList<>();
                                    List<ChildNonAttendEntity.Room> rooms1 = data.getRooms();
                                    i_2.c(rooms1);
                                    for (ChildNonAttendEntity.Room room : rooms1) {
                                        RoomEntity roomEntity = new RoomEntity(room.getId(), room.getRoomName());
                                        roomEntity.setRoomId(room.getId());
                                        roomEntities.add(roomEntity);
                                    }
                                    userEntity.setRooms(roomEntities);
                                }
                                users.add(userEntity);
                            }
                            QuasaDexView quasaDexView1 = (QuasaDexView) QuasaDexPresenter.this.view;
                            if (quasaDexView1 != null) {
                                quasaDexView1.showChildren(users);
                            }
                        }
                        // This runs for both null and non-null bodies, so loading is hidden after
                        // every successful response.
                        QuasaDexView quasaDexView1 = (QuasaDexView) QuasaDexPresenter.this.view;
                        if (quasaDexView1 != null) {
                            quasaDexView1.hideLoading();
                        }
                    }
                });
    }
}
