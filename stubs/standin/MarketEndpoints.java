/*
 * Registers handlers for swap-shop items ("swapshopitems"), library books ("libraryitems") and an
 * ISBN lookup over "isbnbooks", all kept in the service's shared Store. Most handlers check the
 * user id and token with Endpoints.signedIn first. Paged lists are sorted by the "$date" under
 * "dateadded", or by title, and then take "skip" and "limit" from the path. Changes are made on
 * the stored objects directly: viewing an item adds the user's id to "viewed" only once, borrowing
 * sets "borrowers" to a single entry and returning empties it, and liking toggles the user's entry
 * in "likes" and recounts "totallikes". The ISBN lookup answers an object keyed by each requested
 * "ISBN:" key that matches a stored book.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The stand-in service's endpoints for the swap shop ("swapshopitems", each with its
 * "messagecomments" and the ids of the users who "viewed" it) and the centre's book library
 * ("libraryitems", each with its "category", "status" (available or borrowed), "borrowers",
 * "likes" and "reviews"), and the outside book lookup by ISBN the app asks of openlibrary.org,
 * answered from "isbnbooks" under "books/", where "eikoh.books.url" points the app.
 */
final class MarketEndpoints {
    private MarketEndpoints() {
    }

    static void register(ServiceStandIn service) {
        Store store = service.store;

        // A page of the swap shop of the user's centre: the latest first, the oldest first, the
        // user's own items ("myitems") or the free ones.
        service.get("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}", request -> {
            JsonObject user = Endpoints.signedIn(store, request.path("uid"), request.path("tkn"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            String filter = request.path("filter");
            List<JsonObject> items = store.find("swapshopitems", record -> Store.text(user, "centreid").equals(Store.text(record, "centreid"))
                    && (!"myitems".equals(filter) || Store.idOf(user).equals(Store.text(record, "userid")))
                    && (!"free".equals(filter) || "0".equals(Store.text(record, "price")) || "free".equalsIgnoreCase(Store.text(record, "price"))));
            items.sort(Comparator.comparingLong(item -> ("oldest".equals(filter) ? 1 : -1) * date(item)));
            return page(items, request);
        });

        // One item of the swap shop; the user is counted among its viewers.
        service.get("swapshop/get/{uid}/{tkn}/{productid}", request -> {
            JsonObject user = Endpoints.signedIn(store, request.path("uid"), request.path("tkn"));
            JsonObject item = store.byId("swapshopitems", request.path("productid"));
            JsonArray answer = new JsonArray();
            if (user != null && item != null) {
                if (!item.has("viewed")) {
                    item.add("viewed", new JsonArray());
                }
                if (!item.getAsJsonArray("viewed").contains(new com.google.gson.JsonPrimitive(Store.idOf(user)))) {
                    item.getAsJsonArray("viewed").add(Store.idOf(user));
                }
                answer.add(item);
            }
            return answer;
        });

        // A page of an item's comments, in the order they were written.
        service.get("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}", request -> {
            JsonObject item = store.byId("swapshopitems", request.path("itemid"));
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null || item == null) {
                return new JsonArray();
            }
            List<JsonObject> comments = new java.util.ArrayList<>();
            item.getAsJsonArray("messagecomments").forEach(comment -> comments.add(comment.getAsJsonObject()));
            return page(comments, request);
        });

        // The signed-in user comments on an item.
        service.post("swapshop/comments/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("comment");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject item = store.byId("swapshopitems", Store.text(fields, "ItemId"));
            if (user == null || item == null) {
                return Store.result("failed", null);
            }
            JsonObject comment = new JsonObject();
            comment.add("_id", Store.oid(UUID.randomUUID().toString()));
            comment.addProperty("userid", Store.idOf(user));
            comment.addProperty("username", Store.text(fields, "Username"));
            comment.addProperty("user", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
            comment.addProperty("comment", Store.text(fields, "Comment"));
            comment.add("dateadded", now());
            item.getAsJsonArray("messagecomments").add(comment);
            return Store.result("commented", null);
        });

        // The signed-in user lists an item for sale; it waits for the centre's approval.
        service.post("swapshop/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("item");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject item = itemOf(fields);
            item.addProperty("centreid", Store.text(user, "centreid"));
            item.addProperty("userid", Store.idOf(user));
            item.addProperty("username", Store.text(user, "firstname") + " " + Store.text(user, "surname"));
            item.addProperty("status", "Pending");
            item.add("dateadded", now());
            item.add("viewed", new JsonArray());
            item.add("messagecomments", new JsonArray());
            store.add("swapshopitems", item);
            return Store.result("recorded", null);
        });

        // The user who listed an item changes it.
        service.post("swapshop/update", request -> {
            JsonObject fields = request.body.getAsJsonObject("item");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject item = store.byId("swapshopitems", Store.text(fields, "Id"));
            if (user == null || item == null || !Store.idOf(user).equals(Store.text(item, "userid"))) {
                return Store.result("failed", null);
            }
            JsonObject changes = itemOf(fields);
            changes.addProperty("status", Store.text(fields, "Status"));
            store.update("swapshopitems", Store.idOf(item), changes);
            return Store.result("updated", null);
        });

        // The categories of the centre's books.
        service.get("library/categories/{uid}/{tkn}/{centreid}", request -> {
            JsonElement books = Endpoints.ofCentre(store, "libraryitems", request);
            if (!books.isJsonArray()) {
                return books;
            }
            JsonArray categories = new JsonArray();
            books.getAsJsonArray().forEach(book -> {
                if (!categories.contains(book.getAsJsonObject().get("category"))) {
                    categories.add(book.getAsJsonObject().get("category"));
                }
            });
            return categories;
        });

        // A page of the centre's books: all, borrowed, available, of a category ("category_" and
        // its name) or matching a keyword ("keyword_" and the words) in title, author or ISBN;
        // the latest first, the oldest first or by title.
        service.get("library/getitems/{uid}/{tkn}/{centreid}/{filter}/{sortBy}/{limit}/{skip}", request -> {
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) == null) {
                return Store.result("invalid_token", null);
            }
            String filter = request.path("filter");
            String keyword = filter.startsWith("keyword_") ? filter.substring(8).toLowerCase(Locale.ROOT) : null;
            List<JsonObject> books = store.find("libraryitems", record -> request.path("centreid").equals(Store.text(record, "centreid"))
                    && ("all".equals(filter) || filter.equals(Store.text(record, "status"))
                    || filter.equals("category_" + Store.text(record, "category"))
                    || keyword != null && (Store.text(record, "title") + " " + Store.text(record, "author") + " "
                    + Store.text(record, "isbnnumber")).toLowerCase(Locale.ROOT).contains(keyword)));
            String sortBy = request.path("sortBy");
            books.sort("latest".equals(sortBy) || "oldest".equals(sortBy)
                    ? Comparator.comparingLong(book -> ("oldest".equals(sortBy) ? 1 : -1) * date(book))
                    : Comparator.comparing(book -> Store.text(book, "title")));
            return page(books, request);
        });

        // One book of the centre with its borrowers, likes and reviews.
        service.get("library/getitem/{uid}/{tkn}/{centreid}/{libaryItemId}", request -> {
            JsonArray answer = new JsonArray();
            JsonObject book = store.byId("libraryitems", request.path("libaryItemId"));
            if (Endpoints.signedIn(store, request.path("uid"), request.path("tkn")) != null && book != null) {
                answer.add(book);
            }
            return answer;
        });

        // The signed-in user borrows a book that is available, or returns the book they borrowed.
        service.post("library/borrow", request -> {
            JsonObject fields = request.body.getAsJsonObject("item");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject book = store.byId("libraryitems", Store.text(fields, "Id"));
            if (user == null || book == null) {
                return Store.result("failed", null);
            }
            JsonArray borrowers = new JsonArray();
            if ("borrowed".equals(Store.text(fields, "Status"))) {
                if ("borrowed".equals(Store.text(book, "status"))) {
                    return Store.result("not_available", null);
                }
                JsonObject borrower = new JsonObject();
                borrower.addProperty("userid", Store.idOf(user));
                borrower.addProperty("user", Store.text(fields, "Username"));
                borrower.add("dateadded", now());
                borrowers.add(borrower);
            }
            book.addProperty("status", borrowers.isEmpty() ? "available" : "borrowed");
            book.add("borrowers", borrowers);
            return Store.result("updated", null);
        });

        // The signed-in user likes a book, or takes the like back.
        service.post("library/like", request -> {
            JsonObject fields = request.body.getAsJsonObject("item");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            JsonObject book = store.byId("libraryitems", Store.text(fields, "Id"));
            if (user == null || book == null) {
                return Store.result("failed", null);
            }
            JsonArray likes = book.getAsJsonArray("likes");
            JsonElement mine = null;
            for (JsonElement like : likes) {
                if (Store.idOf(user).equals(Store.text(like.getAsJsonObject(), "userid"))) {
                    mine = like;
                }
            }
            if (mine != null) {
                likes.remove(mine);
            } else {
                JsonObject like = new JsonObject();
                like.addProperty("userid", Store.idOf(user));
                likes.add(like);
            }
            book.addProperty("totallikes", likes.size());
            return Store.result(mine != null ? "unliked" : "liked", null);
        });

        // A staff member adds a book, as the ISBN lookup described it, to the centre's library.
        service.post("library/add", request -> {
            JsonObject fields = request.body.getAsJsonObject("item");
            JsonObject user = Endpoints.signedIn(store, Store.text(fields, "UserId"), Store.text(fields, "Token"));
            if (user == null) {
                return Store.result("invalid_token", null);
            }
            JsonObject book = new JsonObject();
            book.addProperty("centreid", Store.text(user, "centreid"));
            book.addProperty("title", Store.text(fields, "Title"));
            book.addProperty("author", Store.text(fields, "Author"));
            book.addProperty("description", Store.text(fields, "Description"));
            book.addProperty("isbnnumber", Store.text(fields, "Isbn"));
            book.addProperty("picture", Store.text(fields, "Picture"));
            book.addProperty("category", "Other");
            book.addProperty("status", "available");
            book.add("dateadded", now());
            book.add("borrowers", new JsonArray());
            book.add("likes", new JsonArray());
            book.addProperty("totallikes", 0);
            book.add("reviews", new JsonArray());
            store.add("libraryitems", book);
            return Store.result("added", null);
        });

        // The outside book service: the books of the ISBNs asked ("bibkeys", "ISBN:" and the
        // number, comma separated), by their key; none for an unknown ISBN.
        service.get("books/api/books", request -> {
            JsonObject answer = new JsonObject();
            for (String key : String.valueOf(request.path("bibkeys")).split(",")) {
                JsonObject book = store.first("isbnbooks", record -> key.equals("ISBN:" + Store.text(record, "isbn")));
                if (book != null) {
                    answer.add(key, book);
                }
            }
            return answer;
        });
    }

    /** An item's fields as the app sends them, as the service stores them. */
    private static JsonObject itemOf(JsonObject fields) {
        JsonObject item = new JsonObject();
        item.addProperty("title", Store.text(fields, "Title"));
        item.addProperty("description", Store.text(fields, "Description"));
        item.addProperty("price", Store.text(fields, "Price"));
        item.addProperty("category", Store.text(fields, "Category"));
        item.addProperty("mediaurl", Store.text(fields, "MediaUrl"));
        return item;
    }

    private static long date(JsonObject record) {
        return record.getAsJsonObject("dateadded").get("$date").getAsLong();
    }

    private static JsonObject now() {
        JsonObject date = new JsonObject();
        date.addProperty("$date", System.currentTimeMillis());
        return date;
    }

    private static JsonArray page(List<JsonObject> records, ServiceStandIn.Request request) {
        JsonArray page = new JsonArray();
        records.stream().skip(Long.parseLong(request.path("skip"))).limit(Long.parseLong(request.path("limit"))).forEach(page::add);
        return page;
    }
}
