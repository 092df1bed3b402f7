/*
 * Lets the user name a board and pick its staff, then creates or updates that board on the server.
 * initData prefills the title from a board passed in the intent, keeps that board's id as the
 * title field's tag and requests the centre's staff list. showUsers puts the staff into the list's
 * adapter, and onRightButtonClick reads the title, the selected staff and the tagged id to build a
 * JSON request. An empty id sends an add request and any other id sends an update, and openBoard
 * reports the outcome and closes the screen with RESULT_OK.
 */
package au.com.dortelio.ui.board.addboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.staff.select.BoardSelectConsumer;
import app.staff.select.ResultDispatcher;
import app.staff.select.StaffListCallback;
import app.staff.select.StaffSelectPresenter;
import app.staff.select.StaffSelectView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.ui.RecyclerDivider;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.mvp.BaseView;

import app.network.DataApiClient;
import app.network.UserApiClient;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.analytics.UserSession;

import app.reflection3.StaffAdapter;

import app.config.UiUtils;

public final class AddBoardActivity extends BaseViewModelActivity<StaffSelectView, StaffSelectPresenter> implements StaffSelectView {
	
	/**
	 * Stays null until showUsers runs, so onRightButtonClick falls back to an empty staff list
	 * before then.
	 */
	public StaffAdapter staffAdapter;
	
	/**
	 * Maps view ids to views already looked up, so repeated findCachedView calls skip
	 * findViewById.
	 */
	public final LinkedHashMap viewCache = new LinkedHashMap();
	
	@Override
	public final View findCachedView(final int n) {
		LinkedHashMap viewCache = this.viewCache;
		View viewById = (View) viewCache.get(n);
		// A miss is looked up in the layout, and only a found view is cached; an id with no view
		// returns null each time and is looked up again on the next call.
		if (viewById == null) {
			viewById = this.findViewById(n);
			if (viewById == null) {
				return null;
			}
			viewCache.put(n, viewById);
		}
		return viewById;
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_add_board;
	}
	
	@Override
	public void initData(final Bundle bundle) {
		super.initData(bundle);
		this.attachView(this);
		final RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.add_board_recycler_view);
		final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
		if (recyclerView != null) {
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line));
		}
		// Without a board in the intent, the title stays empty and its tag stays null, which later
		// makes onRightButtonClick create a new board.
		final BoardEntity boardEntity = (BoardEntity) this.getIntent().getSerializableExtra("intent_program_detail");
		List<UserEntity> staff;
		// A board with a null staff list is treated like one with no staff, so the callback always
		// gets a list.
		if (boardEntity != null && boardEntity.getStaff() != null) {
			staff = boardEntity.getStaff();
		}
		else {
			staff = new ArrayList<>();
		}
		String s;
		if (boardEntity != null) {
			s = boardEntity.getName();
		}
		else {
			s = null;
		}
		((CustomEditText) this.findCachedView(ViewIds.add_board_tv_title)).setText(s);
		String s2;
		if (boardEntity != null) {
			s2 = boardEntity.getId();
		}
		else {
			s2 = null;
		}
		((CustomEditText) this.findCachedView(ViewIds.add_board_tv_title)).setTag(s2);
		final StaffSelectPresenter presenter = this.getPresenter();

		final BaseView baseView = presenter.view;
		if (baseView != null) {
			baseView.showLoading();
		}
		final UserApiClient userApiClient = new UserApiClient();
		final SharedPreferences preferences = AppPrefs.preferences;
		String string;
		// If the preferences store is missing, or a key is absent, centre id, user id and token
		// each fall back to "" rather than null.
		if (preferences != null) {
			string = preferences.getString("pref_centre_id", "");
		}
		else {
			string = null;
		}
		String centerId;
		if (string != null) {
			centerId = string;
		}
		else {
			centerId = "";
		}
		final SharedPreferences preferences2 = AppPrefs.preferences;
		String string2;
		if (preferences2 != null) {
			string2 = preferences2.getString("pref_user_id", "");
		}
		else {
			string2 = null;
		}
		String userId;
		if (string2 != null) {
			userId = string2;
		}
		else {
			userId = "";
		}
		final SharedPreferences preferences3 = AppPrefs.preferences;
		String string3;
		if (preferences3 != null) {
			string3 = preferences3.getString("pref_user_tkn", "");
		}
		else {
			string3 = null;
		}
		String userToke;
		if (string3 != null) {
			userToke = string3;
		}
		else {
			userToke = "";
		}
		// The board's current staff go to the callback together with the presenter.
		userApiClient.userApi.getAllStaff(centerId, userId, userToke).enqueue(new StaffListCallback(presenter, staff));
	}
	
	@Override
	public void onRightButtonClick() {
		final int add_board_tv_title = ViewIds.add_board_tv_title;
		// Nothing is sent while the required title check fails.
		if (!UiUtils.validateRequired((CustomEditText) this.findCachedView(add_board_tv_title))) {
			return;
		}
		final String title = String.valueOf(((CustomEditText) this.findCachedView(add_board_tv_title)).getText());
		final StaffAdapter staffAdapter = this.staffAdapter;
		List selectedStaff;
		if (staffAdapter != null) {
			selectedStaff = staffAdapter.getSelectedEntities();
		}
		else {
			selectedStaff = new ArrayList();
		}
		final Object tag = ((CustomEditText) this.findCachedView(add_board_tv_title)).getTag();
		Object emptyBoardId = tag;
		// A null tag becomes "", so a board opened without an id takes the add path below.
		if (tag == null) {
			emptyBoardId = "";
		}
		final StaffSelectPresenter presenter = this.getPresenter();
		final String string = emptyBoardId.toString();
		final BaseView baseView = presenter.view;
		if (baseView != null) {
			baseView.showLoading();
		}
		final JsonObject boardObj = new JsonObject();
		boardObj.addProperty("CentreId", UserSession.getCentreId());
		boardObj.addProperty("Centre", UserSession.getCentreName());
		boardObj.addProperty("UserId", UserSession.getUserId());
		boardObj.addProperty("Token", UserSession.getToken());
		boardObj.addProperty("Title", title);
		final JsonArray array = new JsonArray();
		// Each selected user becomes {"staffid": id, "staff": name} in the StaffNames array.
		for (final UserEntity user : (List<UserEntity>) selectedStaff) {
			final JsonObject obj = new JsonObject();
			obj.addProperty("staffid", user.getId());
			obj.addProperty("staff", user.getName());
			array.add(obj);
		}
		boardObj.add("StaffNames", array);
		final JsonObject o = new JsonObject();
		// The request body wraps the board as {"board": {...}}.
		o.add("board", boardObj);
		// An empty board id creates a new board, otherwise the existing one is updated
		Single<BaseEntity> request;
		if (string.length() == 0) {
			request = new DataApiClient().rxDataApi.addBoard(o);
		}
		else {
			// boardObj is already nested in o, so adding BoardId here still lands in the sent
			// body; for example, a tag of "42" sends BoardId "42" through updateBoard.
			boardObj.addProperty("BoardId", string);
			request = new DataApiClient().rxDataApi.updateBoard(o);
		}
		// The request runs on the IO scheduler and its result is observed on the Android main
		// thread, so the result and error handlers can touch views.
		final Single<BaseEntity> subscribedOn = request.subscribeOn(Schedulers.io());
		final Scheduler mainThread = AndroidSchedulers.mainThread();
		final Single<BaseEntity> observeOnSingle = new SingleObserveOn<>(subscribedOn, mainThread);
		// The board id passed here is "" for a new board, so the success side can tell the two
		// cases apart.
		final BoardSelectConsumer onNext = new BoardSelectConsumer(presenter, string);
		final ResultDispatcher onError = new ResultDispatcher(presenter, 0);
		observeOnSingle.subscribe(new ConsumerSingleObserver<>(onNext, onError));
	}
	
    @Override
    public void showUsers(List<UserEntity> users) {
        // Each call replaces the adapter, which resets any earlier selection.
        staffAdapter = new StaffAdapter(this, users, true);
        ((RecyclerView) findCachedView(ViewIds.add_board_recycler_view)).setAdapter(staffAdapter);
    }
	
	@Override
	public void setupToolbar() {
		super.setupToolbar();
		final int toolbar_btn_right = ViewIds.toolbar_btn_right;
		((AppCompatImageButton) this.findCachedView(toolbar_btn_right)).setVisibility(View.VISIBLE);
		final int toolbar_btn_left = ViewIds.toolbar_btn_left;
		((AppCompatImageButton) this.findCachedView(toolbar_btn_left)).setVisibility(View.VISIBLE);
		((AppCompatImageButton) this.findCachedView(toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
		((AppCompatImageButton) this.findCachedView(toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
		((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(this.getString(R.string.create_board));
	}
	
	@Override
	public Class<StaffSelectPresenter> getPresenterClass() {
		return StaffSelectPresenter.class;
	}


    @Override
    public void openBoard(String boardId) {
        String msg;
        // Uses the same empty-id rule as onRightButtonClick: "" means the board was added,
        // anything else means it was updated.
        if (boardId.length() == 0) {
            msg = getString(R.string.board_added);
        } else {
            msg = getString(R.string.board_updated);
        }
        showMessage(msg);
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }
}
