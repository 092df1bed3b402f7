/*
 * Drives the visitor attendance screen. It reads the user id, token and centre id from AppPrefs,
 * starts API requests through a new DataApiClient on each call, and reports each outcome to its
 * AttendanceView. fetchUser passes its response to UserCallback, and fetchInfo shows the first
 * InfoEntity. updateSignature builds a sign-in or sign-out visitor object and shows the entity
 * that comes back. Every view call is guarded by a null check, so results that arrive while no
 * view is set are dropped.
 */
package app.attendance;

import android.app.Activity;
import android.content.SharedPreferences;

import adapter.JsonUtils;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InfoEntity;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

import prefs.AppPrefs;

public final class VisitorPresenter extends BasePresenter<AttendanceView> {

/**
 * Hides loading on both success and failure; on success it then shows the response entity, even
 * when that is null.
 */
public final class SignCallback extends androidx.fragment.app.s_2<BaseEntity> {
   @Override
   public final void a(io.Call<BaseEntity> call, Throwable t) {
      xm.i_2.f(call, "call");
      xm.i_2.f(t, "t");
      super.a(call, t);
      AttendanceView attendanceView = (AttendanceView)VisitorPresenter.this.view;
      if (attendanceView != null) {
         attendanceView.hideLoading();
      }
   }

   @Override
   public final void b(io.Call<BaseEntity> call, io.Response<BaseEntity> response) {
      xm.i_2.f(call, "call");
      xm.i_2.f(response, "response");
      VisitorPresenter visitorPresenter = VisitorPresenter.this;
      AttendanceView attendanceView = (AttendanceView)visitorPresenter.view;
      if (attendanceView != null) {
         attendanceView.hideLoading();
      }

      AttendanceView resultView = (AttendanceView)visitorPresenter.view;
      if (resultView != null) {
         resultView.showEntity(response.b);
      }

   }
}
   public final void fetchUser(Activity act) {
      xm.i_2.f(act, "act");
      SharedPreferences preferences = AppPrefs.preferences;
      String userId;
      // A missing preferences object and a missing key both end up as an empty string after the
      // null check below.
      if (preferences != null) {
         userId = preferences.getString("pref_user_id", "");
      } else {
         userId = null;
      }

      if (userId == null) {
         userId = "";
      }

      SharedPreferences tokenPreferences = AppPrefs.preferences;
      String token;
      if (tokenPreferences != null) {
         token = tokenPreferences.getString("pref_user_tkn", "");
      } else {
         token = null;
      }

      if (token == null) {
         token = "";
      }

      boolean isEmpty;
      if (userId.length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      // Empty values go out as "-", so no stored user id yields userId "-". The centre id gets no
      // such substitution and may be sent empty.
      if (isEmpty) {
         userId = "-";
      }

      if (token.length() == 0) {
         isEmpty = true;
      } else {
         isEmpty = false;
      }

      if (isEmpty) {
         token = "-";
      }

      SharedPreferences centrePreferences = AppPrefs.preferences;
      String centreId;
      if (centrePreferences != null) {
         centreId = centrePreferences.getString("pref_centre_id", "");
      } else {
         centreId = null;
      }

      if (centreId == null) {
         centreId = "";
      }

      // The arguments go in the order user id, token, centre id, and the result is handled by
      // UserCallback with the activity.
      io.b_2 request = (new DataApiClient()).dataApi.getResponsiblePerson(userId, token, centreId);
      UserCallback callback = new UserCallback(act, this);
      request.x(callback);

   }

   /**
    * id is passed unchecked after the centre id; a null or empty result leaves the view untouched.
    */
   public final void fetchInfo(String id) {
      SharedPreferences preferences = AppPrefs.preferences;
      String centreId;
      if (preferences != null) {
         centreId = preferences.getString("pref_centre_id", "");
      } else {
         centreId = null;
      }

      if (centreId == null) {
         centreId = "";
      }

      io.b_2 request = (new DataApiClient()).dataApi.getWeather(centreId, id);
      request.x(new androidx.fragment.app.s_2<List<InfoEntity>>() {
         @Override
         public final void b(io.Call<List<InfoEntity>> call, io.Response<List<InfoEntity>> response) {
            xm.i_2.f(call, "call");
            xm.i_2.f(response, "response");
            Object body = response.b;
            Collection collection = (Collection) body;
            if (collection == null || collection.isEmpty()) {
               return;
            }
            AttendanceView attendanceView = VisitorPresenter.this.view;
            if (attendanceView != null) {
               xm.i_2.c(body);
               // Only the first InfoEntity is shown; of two returned entries the second is
               // ignored.
               attendanceView.showInfo((InfoEntity) ((List) body).get(0));
            }
         }
      });
   }

   /**
    * values is positional and its layout depends on isSignIn. Sign-in needs at least eight
    * entries: name, contact details, organisation, reason, sign-in signature, centre, centre id
    * and WWC number. Sign-out uses only index 0 as the visitor id and index 1 as the sign-out
    * signature.
    */
   public final void updateSignature(boolean isSignIn, String picture, String... values) {
      JsonObject visitor = new JsonObject();
      if (isSignIn) {
         visitor.addProperty("Name", values[0]);
         visitor.addProperty("Reason", values[3]);
         visitor.addProperty("Centre", values[5]);
         visitor.addProperty("CentreId", values[6]);
         visitor.addProperty("SignatureIn", values[4]);
         visitor.addProperty("Organisation", values[2]);
         visitor.addProperty("ContactDetails", values[1]);
         boolean hasWwcNumber;
         // An empty WWC number leaves the property out rather than sending an empty string; a null
         // entry would throw here.
         if (values[7].length() > 0) {
            hasWwcNumber = true;
         } else {
            hasWwcNumber = false;
         }

         if (hasWwcNumber) {
            visitor.addProperty("WwcNumber", values[7]);
         }

         // picture is used only on sign-in, and null leaves VisitorPicture out.
         if (picture != null) {
            visitor.addProperty("VisitorPicture", picture);
         }
      } else {
         visitor.addProperty("Id", values[0]);
         visitor.addProperty("SignatureOut", values[1]);
      }

      String action;
      if (isSignIn) {
         action = "signin";
      } else {
         action = "signout";
      }

      // The action string under the key Action and the visitor object under visitor go to
      // JsonUtils.addPropertyAndWrap, whose result becomes the request body.
      JsonObject body = JsonUtils.addPropertyAndWrap(visitor, "Action", action, "visitor", visitor);
      io.b_2 request = (new DataApiClient()).dataApi.logVisitor(body);
      request.x(new io.d_2<BaseEntity>() {
         @Override
         public final void a(io.Call<BaseEntity> call, Throwable t) {
            xm.i_2.f(call, "call");
            xm.i_2.f(t, "t");
            // This callback implements io.d_2 directly, so unlike SignCallback no inherited
            // failure handler runs; failure only hides loading.
            AttendanceView attendanceView = VisitorPresenter.this.view;
            if (attendanceView != null) {
               attendanceView.hideLoading();
            }
         }

         @Override
         public final void b(io.Call<BaseEntity> call, io.Response<BaseEntity> response) {
            xm.i_2.f(call, "call");
            xm.i_2.f(response, "response");
            VisitorPresenter visitorPresenter = VisitorPresenter.this;
            AttendanceView attendanceView = visitorPresenter.view;
            if (attendanceView != null) {
               attendanceView.hideLoading();
            }
            AttendanceView resultView = visitorPresenter.view;
            if (resultView != null) {
               // Success hides loading before showing the returned entity, which is passed on even
               // when null.
               resultView.showEntity(response.b);
            }
         }
      });
   }

}
