/*
 * Drives the swap-shop and library screens end to end under Robolectric by tapping their real
 * views, then checks both what the screens show and what was written to service.store. Each test
 * reaches its screen through a helper or a Tasks row intent, and waits until the seeded rows are
 * laid out so that later lookups by row text can find them. A tap that starts a screen only
 * records an intent, so the test launches that screen itself from the recorded intent. Results
 * such as barcode scans and gallery picks are fed back through the activity shadow. Toolbar taps
 * go through tapRight because that button's listener drops clicks that come too soon after the
 * previous one.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.library.add.AddLibraryItemActivity;
import au.com.dortelio.ui.library.details.LibraryDetailsActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.view.searchview.SearchView;
import standin.Store;

/** The swap shop and the book library, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketLibraryTest extends StandInTest {
    /** Staff browse the centre's swap shop, the latest first, and filter their own items. */
    @Test
    public void staffBrowsesSwapShop() throws Exception {
        MarketListingActivity shop = openSwapShop();
        RecyclerView items = shop.findViewById(ViewIds.buy_swap_sell_recycler_view);
        // getChildAt(0) is the top laid-out row, so this checks the sort order and not just that
        // the item is present.
        assertEquals("Box of picture books", AppTestSupport.texts(items.getChildAt(0)).get(0));
        // The list row shows the price with a currency sign, while the detail screen in the next
        // test shows the plain number.
        assertTrue(AppTestSupport.texts(PostsTest.row(items, "Pram in good condition")).containsAll(java.util.Arrays.asList("$80", "1")));
        // The filter opens a popup window, and pick reads whichever popup came last, so this tap
        // must come directly before pick.
        AppTestSupport.tap(shop.findViewById(ViewIds.buy_swap_sell_ll_filter));
        pick("My items");
        // The filter reloads asynchronously, so the test polls until the two seeded items drop to
        // one instead of asserting at once.
        AppTestSupport.idleUntil(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("Box of picture books", AppTestSupport.texts(PostsTest.row(items, "Box of picture books")).get(0));
    }

    /** An item with its comments; the viewer is counted, an empty comment is not sent, a comment is added. */
    @Test
    public void staffCommentsOnItem() throws Exception {
        MarketListingActivity shop = openSwapShop();
        AppTestSupport.tap(PostsTest.row(shop.findViewById(ViewIds.buy_swap_sell_recycler_view), "Pram in good condition"));
        // The detail screen is built from the intent the row tap recorded, which runs it through
        // its normal lifecycle.
        MarketItemDetailActivity item = AppTestSupport.launch(MarketItemDetailActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView comments = item.findViewById(ViewIds.details_recycler_view);
        // Comments load after the screen opens, so waiting for the seeded comment also means the
        // item's fields are bound before the scroll view's texts are read.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(comments).contains("Is it still available?"));
        java.util.List<String> shown = AppTestSupport.texts(item.findViewById(ViewIds.market_detail_scroll_view));
        // The labels come from the same string resources the screen uses, joined with ": ", so a
        // change to the label wording does not break this check.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Pram in good condition", "Folds flat, rain cover included.",
                item.getString(R.string.price) + ": 80", item.getString(R.string.lister) + ": Jane Citizen")));
        // This send has an empty field. Because only two comments are stored afterwards, this tap
        // added nothing.
        AppTestSupport.tap(item.findViewById(ViewIds.market_detail_btn_send));
        ((EditText) item.findViewById(ViewIds.market_detail_edt_message)).setText("Yes, I can drop it off.");
        AppTestSupport.tap(item.findViewById(ViewIds.market_detail_btn_send));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(comments).contains("Yes, I can drop it off."));
        // Index 0 is the seeded comment and index 1 is the one just sent, which carries the
        // signed-in staff user's id.
        com.google.gson.JsonArray stored = service.store.byId("swapshopitems", "sw1").getAsJsonArray("messagecomments");
        assertEquals(2, stored.size());
        assertEquals("u-staff", Store.text(stored.get(1).getAsJsonObject(), "userid"));
        // An item with no comments yet shows its first one.
        AppTestSupport.tap(PostsTest.row(shop.findViewById(ViewIds.buy_swap_sell_recycler_view), "Box of picture books"));
        MarketItemDetailActivity books = AppTestSupport.launch(MarketItemDetailActivity.class, AppTestSupport.nextStartedActivity());
        // Waiting for the title means this item's data is bound before the comment is typed.
        AppTestSupport.idleUntil(() -> "Box of picture books".equals(((android.widget.TextView) books.findViewById(ViewIds.market_detail_tv_title)).getText().toString()));
        ((EditText) books.findViewById(ViewIds.market_detail_edt_message)).setText("Could I swap a puzzle?");
        AppTestSupport.tap(books.findViewById(ViewIds.market_detail_btn_send));
        // This item started with no comments, so the new comment appearing proves the
        // first-comment path works.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(books.findViewById(ViewIds.details_recycler_view)).contains("Could I swap a puzzle?"));
    }

    /** Staff list an item with a photo (none is refused), then edit their own item's price and status. */
    @Test
    public void staffListsAndEditsItem() throws Exception {
        MarketListingActivity shop = openSwapShop();
        // On the listing, the right toolbar button opens the add-item screen.
        tapRight(shop);
        AddSellItemActivity add = AppTestSupport.launch(AddSellItemActivity.class, AppTestSupport.nextStartedActivity());
        ((EditText) add.findViewById(ViewIds.add_market_item_tv_title)).setText("Balance bike");
        ((EditText) add.findViewById(ViewIds.add_market_item_tv_des)).setText("For ages 2 to 4.");
        ((EditText) add.findViewById(ViewIds.add_market_item_tv_price)).setText("40");
        ((Spinner) add.findViewById(ViewIds.add_market_item_spn_category)).setSelection(1);
        // The first save has no picture, so the screen refuses it with the toast checked below.
        tapRight(add);
        AppTestSupport.idleUntil(() -> add.getString(R.string.require_at_least_one_image).equals(ShadowToast.getTextOfLatestToast()));
        // These bytes are arbitrary. They only need to come back unchanged from the uploaded file
        // at mediaurl.
        byte[] picture = {1, 2, 3, 4};
        pickPicture(add, picture);
        // With a picture attached, the save hands its work to FileUploadService. That service does
        // not run by itself here, so runService runs it.
        tapRight(add);
        AppTestSupport.runService(FileUploadService.class);
        // The add screen only finishes after the upload and the save are done, so this wait covers
        // both.
        AppTestSupport.idleUntil(add::isFinishing);
        // The record is looked up by title because the service assigns the id.
        JsonObject listed = service.store.first("swapshopitems", record -> "Balance bike".equals(Store.text(record, "title")));
        // Spinner position 1 was saved as category "Toys", so the stored category follows the
        // spinner's list order.
        assertEquals("Toys", Store.text(listed, "category"));
        assertEquals("40", Store.text(listed, "price"));
        assertEquals("u-staff", Store.text(listed, "userid"));
        assertTrue(java.util.Arrays.equals(picture, PostsTest.stored(Store.text(listed, "mediaurl"))));

        RecyclerView items = shop.findViewById(ViewIds.buy_swap_sell_recycler_view);
        ((SwipeRefreshLayout.OnRefreshListener) new app.market2.RefreshListener(shop, 0)).onRefresh();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(items).contains("Balance bike"));
        // The books item belongs to the signed-in staff member (the "My items" filter kept it), so
        // its row carries the edit button.
        AppTestSupport.tap(PostsTest.row(items, "Box of picture books").findViewById(ViewIds.item_buy_swap_sell_btn_edit));
        AddSellItemActivity edit = AppTestSupport.launch(AddSellItemActivity.class, AppTestSupport.nextStartedActivity());
        // The edit screen fills the price field with the stored value as it stands, here the word
        // "Swap" rather than a number.
        assertEquals("Swap", ((EditText) edit.findViewById(ViewIds.add_market_item_tv_price)).getText().toString());
        ((EditText) edit.findViewById(ViewIds.add_market_item_tv_price)).setText("10");
        ((Spinner) edit.findViewById(ViewIds.add_market_item_spn_status)).setSelection(2);
        // The edit is saved through the same throttled button and upload service as a new listing.
        tapRight(edit);
        AppTestSupport.runService(FileUploadService.class);
        AppTestSupport.idleUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.updated), ShadowToast.getTextOfLatestToast());
        JsonObject edited = service.store.byId("swapshopitems", "sw2");
        assertEquals("10", Store.text(edited, "price"));
        // Status spinner position 2 is stored as "Sold".
        assertEquals("Sold", Store.text(edited, "status"));
        // The media address is unchanged, so editing without picking a picture keeps the existing
        // one.
        assertEquals("https://files.example/books.jpg", Store.text(edited, "mediaurl"));
    }

    /** A parent opens the library from the drawer, picks a category and searches. */
    @Test
    public void parentBrowsesLibraryByCategoryAndSearch() throws Exception {
        LibraryActivity library = openLibraryAsParent();
        RecyclerView books = library.findViewById(ViewIds.library_list_recycler_view);
        // The top laid-out row shows this book first, which checks the library's order.
        assertEquals("Where the Wild Things Are", AppTestSupport.texts(books.getChildAt(0)).get(0));
        AppTestSupport.tap(library.findViewById(ViewIds.library_list_tv_filter));
        pick("Parenting");
        // The "Parenting" category leaves one of the three seeded books, and the count and the
        // title are checked together in one poll.
        AppTestSupport.idleUntil(() -> books.getAdapter().getItemCount() == 1 && AppTestSupport.texts(books).contains("Raising Happy Children"));
        AppTestSupport.tap(library.findViewById(ViewIds.library_list_tv_filter));
        // The "All" entry comes from the string resource, and it brings the list back to all three
        // books.
        pick(library.getString(R.string.all));
        AppTestSupport.idleUntil(() -> books.getAdapter().getItemCount() == 3);
        SearchView search = library.findViewById(ViewIds.library_list_search_view);
        search.getSearchView().setText("carle");
        // The query is submitted through the keyboard's search action, the way a user pressing
        // search would submit it.
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lower-case "carle" finds the book whose author row reads "Eric Carle", so the search
        // ignores case and matches on author.
        AppTestSupport.idleUntil(() -> books.getAdapter().getItemCount() == 1 && AppTestSupport.texts(books).contains("The Very Hungry Caterpillar"));
    }

    /** A parent borrows a book, likes it and returns it. */
    @Test
    public void parentBorrowsLikesAndReturnsBook() throws Exception {
        LibraryActivity library = openLibraryAsParent();
        AppTestSupport.tap(PostsTest.row(library.findViewById(ViewIds.library_list_recycler_view), "The Very Hungry Caterpillar"));
        LibraryDetailsActivity book = AppTestSupport.launch(LibraryDetailsActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView rows = book.findViewById(ViewIds.library_detail_recycler_view);
        String borrow = book.getString(R.string.borrow_this_book);
        // The detail rows load asynchronously. Waiting for the author, the borrow label and a
        // review together ensures the header row is bound.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).containsAll(java.util.Arrays.asList("Eric Carle", borrow, "The children ask for it every day.")));
        // Row 0 is the header row, which holds the borrow and like buttons.
        AppTestSupport.tap(rows.getChildAt(0).findViewById(ViewIds.item_library_detail_btn_borrow));
        AppTestSupport.idleUntil(() -> book.getString(R.string.you_reserved_the_book).equals(ShadowToast.getTextOfLatestToast()));
        // After the reservation the same button switches to its return label.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains(book.getString(R.string.return_this_book)));
        // stored is the store's own object. The asserts after the return read it again without a
        // new lookup, so they see the service's later changes.
        JsonObject stored = service.store.byId("libraryitems", "lb1");
        assertEquals("borrowed", Store.text(stored, "status"));
        assertEquals("u-parent", Store.text(stored.getAsJsonArray("borrowers").get(0).getAsJsonObject(), "userid"));
        AppTestSupport.tap(rows.getChildAt(0).findViewById(ViewIds.item_library_detail_btn_like));
        // Liking raises the count to 2, which means the seeded book already had one like.
        AppTestSupport.idleUntil(() -> "2".equals(AppTestSupport.texts(rows.getChildAt(0).findViewById(ViewIds.item_library_detail_tv_like)).get(0)));
        // The borrow button now returns the book, and its label switches back to the borrow text.
        AppTestSupport.tap(rows.getChildAt(0).findViewById(ViewIds.item_library_detail_btn_borrow));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(rows).contains(borrow));
        assertEquals("available", Store.text(stored, "status"));
        // The like count is unchanged by returning the book.
        assertEquals(2, stored.get("totallikes").getAsInt());
    }

    /** Staff add a book by scanning its barcode; an ISBN the book service doesn't know is not added. */
    @Test
    public void staffAddsBookByIsbn() throws Exception {
        // Staff reach the library through the Tasks row intent, with no drawer navigation.
        LibraryActivity library = AppTestSupport.launch(LibraryActivity.class, RollTest.tasksRow(R.string.book_library, R.id.item_listing_ll));
        RecyclerView books = library.findViewById(ViewIds.library_list_recycler_view);
        AppTestSupport.idleUntil(() -> books.getChildCount() == 3);
        // On the library, the right button opens the add screen, and that screen starts the
        // scanner for a result, which scan answers.
        tapRight(library);
        AddLibraryItemActivity add = AppTestSupport.launch(AddLibraryItemActivity.class, AppTestSupport.nextStartedActivity());
        // This is an ISBN the book lookup does not resolve, so the screen shows the not-found
        // toast.
        scan(add, "9780000000002");
        AppTestSupport.idleUntil(() -> add.getString(R.string.library_item_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // When nothing was found, the submit button stays disabled.
        assertTrue(!add.findViewById(ViewIds.add_library_item_btn_submit).isEnabled());
        // Tapping the right button again starts a new scan, which the next scan call answers.
        tapRight(add);
        scan(add, "9780140328721");
        EditText title = add.findViewById(ViewIds.add_library_item_edt_title);
        // The title field fills in once the lookup for the known ISBN returns, so the test waits
        // on it.
        AppTestSupport.idleUntil(() -> "Fantastic Mr Fox".equals(title.getText().toString()));
        assertEquals("Roald Dahl", ((EditText) add.findViewById(ViewIds.add_library_item_edt_author)).getText().toString());
        AppTestSupport.tap(add.findViewById(ViewIds.add_library_item_btn_submit));
        AppTestSupport.idleUntil(add::isFinishing);
        assertEquals(add.getString(R.string.library_item_added), ShadowToast.getTextOfLatestToast());
        JsonObject added = service.store.first("libraryitems", record -> "9780140328721".equals(Store.text(record, "isbnnumber")));
        assertEquals("Fantastic Mr Fox", Store.text(added, "title"));
        // The cover address from the lookup is saved with the new record.
        assertEquals("https://covers.openlibrary.org/b/id/8739161-L.jpg", Store.text(added, "picture"));
        // The library is refreshed in code so that the list fetches the newly added book.
        new app.listing.ActivityRefreshListener(library, 0).onRefresh();
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(books).contains("Fantastic Mr Fox"));
    }

    /** Staff open the swap shop from their Tasks, once it shows the seeded items. */
    private static MarketListingActivity openSwapShop() throws Exception {
        MarketListingActivity shop = AppTestSupport.launch(MarketListingActivity.class, RollTest.tasksRow(R.string.swap_shop, R.id.item_listing_ll));
        RecyclerView items = shop.findViewById(ViewIds.buy_swap_sell_recycler_view);
        // The adapter is null until the first data arrives, so it is checked before its count. Two
        // is the number of seeded items.
        AppTestSupport.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        PostsTest.row(items, null);
        return shop;
    }

    /** The parent's drawer, Centre, Library: the library once it lists the seeded books. */
    private static LibraryActivity openLibraryAsParent() throws Exception {
        // logIn returns the home screen the login leads to.
        Activity home = AppTestSupport.logIn(AppTestSupport.launch(AuthActivity.class, null), "parent@example.com", "parent123");
        RecyclerView menu = ChildrenTest.openDrawer((FragmentActivity) home);
        // Choosing "Centre" expands the drawer to show "Library", so the test waits for each entry
        // before tapping it.
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(home.getString(R.string.centre)));
        AppTestSupport.tap(PostsTest.row(menu, home.getString(R.string.centre)));
        AppTestSupport.idleUntil(() -> AppTestSupport.texts(menu).contains(home.getString(R.string.library)));
        AppTestSupport.tap(PostsTest.row(menu, home.getString(R.string.library)));
        LibraryActivity library = AppTestSupport.launch(LibraryActivity.class, AppTestSupport.nextStartedActivity());
        RecyclerView books = library.findViewById(ViewIds.library_list_recycler_view);
        // The test waits until all three seeded books are laid out so that row lookups in the
        // tests can find them.
        AppTestSupport.idleUntil(() -> books.getChildCount() == 3);
        PostsTest.row(books, null);
        return library;
    }

    /** Picks the entry so titled of the menu the screen last popped up. */
    private static void pick(String title) {
        // The shadow application records the last popup window shown, and its content is a
        // ListView whose adapter holds MenuItems.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getTitle returns a CharSequence, so it is turned into a String before comparing.
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                // Clicking by position fires the list's item listener, the same as a tap on that
                // entry.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // If no entry has this title the test fails here, instead of later with a confusing wait.
        throw new AssertionError("No menu entry " + title);
    }

    /** The add tile opens the camera screen, whose gallery lists the device's picture, picked. */
    private static void pickPicture(AddSellItemActivity add, byte[] picture) throws Exception {
        // This puts one image into the device's media so that the gallery lists exactly this
        // picture.
        DeviceMediaStore.install();
        DeviceMediaStore.addImage("picture.jpg", picture);
        // The permissions are granted first so the camera screen does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        RecyclerView medias = add.findViewById(ViewIds.item_add_sell_item_rv_media);
        PostsTest.row(medias, null);
        // The first tile in the media list is the add tile that opens the camera.
        AppTestSupport.tap(medias.getChildAt(0).findViewById(ViewIds.item_buy_swap_sell_btn_add));
        // The add screen started the camera for a result. Its intent is needed to deliver the
        // gallery pick back.
        Intent cameraIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        AppTestSupport.pickFromGallery(add, cameraIntent);
    }

    /**
     * The toolbar's right button; its listener passes a click only 400 ms (of real time) after the
     * one before, on the main looper.
     */
    private static void tapRight(Activity screen) throws InterruptedException {
        // A 450 ms wait clears the listener's 400 ms gap, with some margin.
        Thread.sleep(450);
        AppTestSupport.tap(screen.findViewById(ViewIds.toolbar_btn_right));
        // Idling the main looper runs the work the click posted before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The scanner the screen started hands back that barcode, as the scanning screen returns it. */
    private static void scan(AddLibraryItemActivity add, String barcode) {
        Intent scanIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        // This confirms the screen asked for a barcode scan before a result is handed back.
        assertEquals("com.google.zxing.client.android.SCAN", scanIntent.getAction());
        // The result has the extras a scanner returns. EAN_13 is the format of the 13-digit ISBN
        // barcodes used here.
        shadowOf(add).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
    }
}
