/*
 * Builds a JSON payload for a staff meeting from the current user session, form values and
 * selected staff. It wraps the payload under one key and posts it through the reactive data API.
 * saveMeeting sends either the full meeting or only a staff agenda, while addMeeting always sends
 * the full meeting and routes the result to a different handler. Session fields are read from
 * UserSession at each call.
 */
package app.welrevan;

import android.content.SharedPreferences;

import app.analytics.UserSession;
import app.attendance.ActionConsumer;
import app.attendance.ResultCallback;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fm.f_2;

import java.util.ArrayList;

import prefs.AppPrefs;

import sl.e_2;

import xm.i_2;

import yl.g_2;

public final class AddWelreVanPresenter extends BasePresenter<AddWelreVanView> {
   public final void saveMeeting(String meetId, ArrayList userList, String meetAgenda, String... strArray) {
      i_2.f(meetId, "meetingId");
      JsonObject meetObj = new JsonObject();
      meetObj.addProperty("Id", meetId);
      meetObj.addProperty("StaffId", UserSession.getUserId());
      meetObj.addProperty("Token", UserSession.getToken());
      meetObj.addProperty("Staff", UserSession.getUsername());
      meetObj.addProperty("CentreId", UserSession.getCentreId());
      // A non-empty meetAgenda sends only the identity fields plus StaffAgenda. Otherwise strArray
      // needs at least 6 entries, or 8 for admin staff, ordered as 0 media URL, 1 title, 2 date, 3
      // time, 4 notes, 5 agenda, 6 minutes and 7 next meeting. Too few entries throws
      // ArrayIndexOutOfBoundsException.
      boolean isAgendaEmpty = (meetAgenda == null || meetAgenda.length() == 0);
      if (isAgendaEmpty) {
         String userStaffType="";
         SharedPreferences sharedPrefs=AppPrefs.preferences;
         if (sharedPrefs != null){
             // With no preferences loaded the staff type stays empty, so Minutes and NextMeeting
             // are left out.
             userStaffType=sharedPrefs.getString("pref_staff_type", "");
         }
         // Only the exact staff type "admin" reads indices 6 and 7.
         if(i_2.a(userStaffType, "admin")){
             meetObj.addProperty("Minutes", strArray[6]);
             meetObj.addProperty("NextMeeting", strArray[7]);
         }
         meetObj.addProperty("Title", strArray[1]);
         meetObj.addProperty("MeetingDate", strArray[2]);
         meetObj.addProperty("MeetingTime", strArray[3]);
         meetObj.addProperty("Notes", strArray[4]);
         meetObj.addProperty("Agenda", strArray[5]);
         meetObj.addProperty("MediaUrl", strArray[0]);
         ArrayList idList = new ArrayList();
         ArrayList nameList = new ArrayList();
         for (UserEntity user : (ArrayList<UserEntity>) userList) {
            idList.add(user.getId());
            String name = user.getName();
            i_2.c(name);
            nameList.add(name);
         }
         // Gson turns each list into a JSON array; ids and names stay in matching order, one entry
         // per user.
         meetObj.add("StaffIdArray", (new Gson()).toJsonTree(idList));
         meetObj.add("StaffNameArray", (new Gson()).toJsonTree(nameList));
      } else {
         meetObj.addProperty("StaffAgenda", meetAgenda);
      }

      // The server expects the fields wrapped under a "welreVan" key.
      JsonObject requestObj = new JsonObject();
      requestObj.add("welreVan", meetObj);
      e_2 xo = (new DataApiClient()).rxDataApi.addWelreVan(requestObj).h(rl.b_2.a()).j(jm.a_2.a);
      ResultCallback resultCallback = new ResultCallback(3, this);
      ActionConsumer actionConsumer = new ActionConsumer(this, 3);
      // Both handlers are built around this presenter and combined into one observer, which xo.a
      // then subscribes to the request.
      g_2 observer = new g_2(resultCallback, actionConsumer);
      xo.a(observer);

      try {
         (new f_2()).a(observer);
      } catch (Throwable e) {
         throw e;
      }
   }

   /**
    * Records new meeting minutes. values: 0 title, 1 meeting date, 2 meeting time, 3 agenda, 4
    * notes, 5 media URL. The result "added" tells the view the meeting was stored.
    */
   public final void addMeeting(ArrayList userList, String[] values) {
      JsonObject meetObj = new JsonObject();
      meetObj.addProperty("StaffId", UserSession.getUserId());
      meetObj.addProperty("Token", UserSession.getToken());
      meetObj.addProperty("Staff", UserSession.getUsername());
      meetObj.addProperty("CentreId", UserSession.getCentreId());
      meetObj.addProperty("Title", values[0]);
      meetObj.addProperty("MeetingDate", values[1]);
      meetObj.addProperty("MeetingTime", values[2]);
      meetObj.addProperty("Agenda", values[3]);
      meetObj.addProperty("Notes", values[4]);
      meetObj.addProperty("MediaUrl", values[5]);
      ArrayList idList = new ArrayList();
      ArrayList nameList = new ArrayList();
      for (UserEntity user : (ArrayList<UserEntity>) userList) {
         idList.add(user.getId());
         // Names are added as returned, so a null name becomes a JSON null in StaffNameArray.
         nameList.add(user.getName());
      }
      meetObj.add("StaffIdArray", (new Gson()).toJsonTree(idList));
      meetObj.add("StaffNameArray", (new Gson()).toJsonTree(nameList));
      JsonObject requestObj = new JsonObject();
      requestObj.add("welreVan", meetObj);
      e_2 request = (new DataApiClient()).rxDataApi.addWelreVan(requestObj).h(rl.b_2.a()).j(jm.a_2.a);
      // Results go to a ResultDispatcher with code 4 instead of the ResultCallback with code 3
      // used by saveMeeting. The second handler matches saveMeeting's ActionConsumer.
      request.a(new g_2(new app.norrotia.ui.ResultDispatcher(4, this), new ActionConsumer(this, 3)));
   }
}
