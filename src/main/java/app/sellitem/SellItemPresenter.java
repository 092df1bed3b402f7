/*
 * Builds and sends the swap-shop item request. submitItem copies form values from args and the
 * session's user and centre details into an object wrapped under "item". It then calls the add
 * endpoint when there is no editing id, or the update endpoint otherwise. Each request is
 * subscribed with a pair of handlers that are created against this presenter.
 */
package app.sellitem;

import android.annotation.SuppressLint;

import app.analytics.UserSession;
import app.dispatch.EventDispatcher;
import app.boardcard.ErrorCallback;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import app.tasks.CallbackDispatcher;
import app.tasks.ResultConsumer;

import com.google.gson.JsonObject;

import yl.g_2;

public final class SellItemPresenter extends BasePresenter<SellItemView> {
    @SuppressLint({"CheckResult"})
    public final void submitItem(String editingItemId, String[] args) {
        // args must hold at least five values in this order: title, description, category, media
        // URL and price, plus a sixth status value when editing. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Title", args[0]);
        jsonObject.addProperty("Price", args[4]);
        jsonObject.addProperty("Category", args[2]);
        jsonObject.addProperty("MediaUrl", args[3]);
        jsonObject.addProperty("Description", args[1]);
        jsonObject.addProperty("UserId", UserSession.getUserId());
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("Username", UserSession.getUsername());
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("Centre", UserSession.getCentreName());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("item", jsonObject);
        // A null or empty editingItemId means a new item, so Status and Id are left out of the
        // payload.
        if (editingItemId == null || editingItemId.length() == 0) {
            sl.e_2 request = new DataApiClient().rxDataApi.addSwapshopItem(jsonObject2).j(jm.a_2.a).h(rl.b_2.a());
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(1, this);
            ResultConsumer resultConsumer = new ResultConsumer(2, this);
            request.a(new g_2<>(callbackDispatcher, resultConsumer));
            return;
        }
        // Status and Id are added to the inner object that jsonObject2 already holds, so they
        // still appear in the payload that is sent.
        jsonObject.addProperty("Status", args[5]);
        jsonObject.addProperty("Id", editingItemId);
        sl.e_2 request = new DataApiClient().rxDataApi.updateSwapshopItem(jsonObject2).j(jm.a_2.a).h(rl.b_2.a());
        ErrorCallback callback = new ErrorCallback(1, this);
        EventDispatcher dispatcher = new EventDispatcher(3, this);
        request.a(new g_2<>(callback, dispatcher));
    }
}
