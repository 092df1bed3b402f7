package standin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The stand-in service's endpoints, by path as the app's Retrofit interfaces name them
 * (app/api/ApiService, RxApiService, UserAuthService). Request bodies come wrapped under the
 * entity's name ({"user": {...}}); ids and tokens travel as {uid}/{tkn}/{centreId} path parts.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // Email and password login: the stored user with a fresh token, or the service's refusal.
        service.post("users/login", request -> {
            JsonObject user = request.body.getAsJsonObject("user");
            String email = Store.text(user, "Email");
            String password = Store.text(user, "Password");
            JsonObject found = store.first("users", record -> email != null
                    && email.equalsIgnoreCase(Store.text(record, "email"))
                    && password != null && password.equals(Store.text(record, "password")));
            if (found == null) {
                return Store.result("failed", "The email or password is incorrect.");
            }
            return loggedIn(found);
        });
    }

    /** Starts a session for the user: a new token is stored and the user is answered with it. */
    static JsonObject loggedIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = user.deepCopy();
        answer.addProperty("result", "logged_in");
        return answer;
    }
}
