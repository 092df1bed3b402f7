/*
 * Turns a book lookup response into a LibraryEntity for the presenter's IsbnLookupView. accept
 * hides the loading indicator and then walks the response keys. The first key that passes the
 * "ISBN:" check and whose entry parses becomes a book, which is delivered to the view; if none
 * does, the view gets null. The fields are untyped because the class also serves as an o_2.a_2,
 * whose b method uses only its argument.
 */
package app.isbn;

import au.com.dortelio.entity.LibraryEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hd.o_2;

import java.io.Serializable;
import java.util.Set;

import vl.e_2;

public final class IsbnLookupHandler implements e_2, o_2.a_2 {

    public final Object presenter;

    public final Serializable isbn;

    public IsbnLookupHandler(Object obj, Serializable serializable) {
        this.presenter = obj;
        this.isbn = serializable;
    }

    @Override
    public final void accept(Object obj) {
        String asString;
        IsbnLookupPresenter isbnLookupPresenter = (IsbnLookupPresenter) this.presenter;
        String isbnNumber = (String) this.isbn;
        JsonObject jsonObject = (JsonObject) obj;
        xm.i_2.f(isbnLookupPresenter, "this$0");
        xm.i_2.f(isbnNumber, "$isbnNumber");
        Set<String> keySet = jsonObject.keySet();
        // Loading is hidden before parsing, so it ends whether or not a book is found.
        IsbnLookupView lookupView = (IsbnLookupView) isbnLookupPresenter.view;
        if (lookupView != null) {
            lookupView.hideLoading();
        }
        // Keys are tried in keySet order and the loop returns after the first success, so any
        // later ISBN entries are ignored.
        for (String key : keySet) {
            xm.i_2.e(key, "key");
            if (cn.i_2.N(key, "ISBN:", false)) {
                try {
                    JsonObject asJsonObject = jsonObject.getAsJsonObject(key);
                    // An entry without a details object, or with values of the wrong JSON type,
                    // throws inside the try and is skipped.
                    JsonObject bookDetail = asJsonObject.getAsJsonObject("details");
                    JsonObject asJsonObject2 = bookDetail;
                    JsonArray asJsonArray = asJsonObject2.getAsJsonArray("authors");
                    JsonArray asJsonArray2 = asJsonObject2.getAsJsonArray("covers");
                    LibraryEntity libraryEntity = new LibraryEntity();
                    libraryEntity.setIsbnNumber(isbnNumber);
                    // A missing bib_key, title or description becomes an empty string rather than
                    // null.
                    JsonElement it = asJsonObject.get("bib_key");
                    String asString2 = "";
                    if (it != null) {
                        asString = it.getAsString();
                    } else {
                        asString = null;
                    }
                    if (asString == null) {
                        asString = "";
                    }
                    libraryEntity.setBibKey(asString);
                    JsonElement jsonElement2 = asJsonObject2.get("title");
                    String asString3 = jsonElement2 != null ? jsonElement2.getAsString() : null;
                    if (asString3 == null) {
                        asString3 = "";
                    }
                    libraryEntity.setTitle(asString3);
                    JsonElement jsonElement3 = asJsonObject2.get("description");
                    String asString4 = jsonElement3 != null ? jsonElement3.getAsString() : null;
                    if (asString4 == null) {
                        asString4 = "";
                    }
                    libraryEntity.setDescription(asString4);
                    // The author stays unset when authors is absent or empty; when the first
                    // author has no name, the author is set to an empty string.
                    if (asJsonArray != null && asJsonArray.size() > 0) {
                        JsonElement jsonElement4 = asJsonArray.get(0).getAsJsonObject().get("name");
                        String authorName = jsonElement4 != null ? jsonElement4.getAsString() : null;
                        if (authorName != null) {
                            asString2 = authorName;
                        }
                        libraryEntity.setAuthor(asString2);
                    }
                    if (asJsonArray2 != null && asJsonArray2.size() > 0) {
                        // The first cover id becomes a large cover image path; for example, id 123
                        // gives .../b/id/123-L.jpg.
                        libraryEntity.setThumbnail("https://covers.openlibrary.org/b/id/" + asJsonArray2.get(0).getAsBigInteger() + "-L.jpg");
                    }
                    IsbnLookupView resultView = (IsbnLookupView) isbnLookupPresenter.view;
                    if (resultView != null) {
                        resultView.onBookLoaded(libraryEntity);
                    }
                    return;
                } catch (Exception unused) {
                    // malformed entry: try the next ISBN key
                }
            }
        }
        // Reached when no key matched or every matching entry failed to parse.
        IsbnLookupView emptyView = (IsbnLookupView) isbnLookupPresenter.view;
        if (emptyView != null) {
            emptyView.onBookLoaded(null);
        }
    }

    /**
     * Uses none of the fields: the argument is cast to tb.i_2 and its L method is called.
     */
    @Override
    public final void b(Object obj) {
        ((tb.i_2) obj).L();
    }
}
