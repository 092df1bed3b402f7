/*
 * Lists children (UserEntity) with name, age, avatar and a one-line summary of their sleep, rest
 * and woke entries, and holds the options that a row's popup offers. The constructor builds
 * entries from string resources and records the screen width. The sleep-check options are added
 * only when the PREF_CONFIG_SLEEP_CHECK_ON_TASK preference is true. A click on a row goes to
 * ReportItemClickListener, which copies entries, may trim the copy depending on timeView's text,
 * and shows it in a popup sized from screenWidth.
 */
package calvotor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import report.ReportUtils;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import adapter.StringFormatter;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class CalvoTorAdapter
  extends BaseListAdapter
{
  /**
   * Popup options in a fixed order. Indices 0, 1 and 2 are sleep, rest and woke, and
   * ReportItemClickListener removes them by index, so any new option must be appended after these
   * three.
   */
  public final ArrayList<BaseEntity> entries = new ArrayList<>();
  /**
   * Read on every row click; when its text is empty, the popup's options are filtered by the
   * child's latest sleep history.
   */
  public final TextView timeView;
  /**
   * Width of the default display in pixels; the popup is 35% or 65% of it.
   */
  public final int screenWidth;
  
  public CalvoTorAdapter(BaseActivity ctx, OnItemClickListener itemClick, TextView timeView)
  {
    super();
    this.ctx = ctx;
    this.timeView = timeView;
    listener = itemClick;
    // The cast below needs getContext to return a BaseActivity, as the ctx assigned above is; its
    // window manager supplies the display metrics.
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((BaseActivity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    screenWidth = localDisplayMetrics.widthPixels;
    String sleep = getContext().getString(R.string.sleep);
    entries.add(new BaseEntity(sleep, false));
    String rest = getContext().getString(R.string.rest);
    entries.add(new BaseEntity(rest, false));
    String woke = getContext().getString(R.string.woke);
    entries.add(new BaseEntity(woke, false));
    SharedPreferences preferences = AppPrefs.preferences;
    // A null preferences object counts as false, which leaves only the first three entries.
    if (preferences != null ? preferences.getBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false) : false)
    {
      String calvoTor = getContext().getString(R.string.spinner_sleep_check);
      // The sleep-check entry is the only one built with true; every other entry passes false.
      entries.add(new BaseEntity(calvoTor, true));
      String string = getContext().getString(R.string.back);
      entries.add(new BaseEntity(string, false));
      String str = getContext().getString(R.string.side);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.tummy);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.tummy_to_back);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.tummy_to_side);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.sytalio_change);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.unsettled_resettling);
      entries.add(new BaseEntity(str, false));
      str = getContext().getString(R.string.checked);
      entries.add(new BaseEntity(str, false));
    }
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder)holder;
    UserEntity info = (UserEntity)items.get(position);
    String name = info.getName();
    TextView nameView = viewHolder.nameView;
    nameView.setText(name);
    // strike through the names of children who are not in centre
    nameView.setPaintFlags(info.isInCentre() ? nameView.getPaintFlags() & ~0x10 : nameView.getPaintFlags() | 0x10);
    String age = UiUtils.formatAge((BaseEntity.DateEntity)info.getDob());
    viewHolder.ageView.setText(age);
    Context context = getContext();
    String id = info.getId();
    UiUtils.loadImage(context, viewHolder.avatarView, id, "children", false);
    Collection sleep = info.getSleep();
    CustomTextView sleepView = viewHolder.sleepView;
    // A null or empty sleep list falls through to hiding sleepView below.
    if (sleep != null && !sleep.isEmpty())
    {
      ArrayList<ReportEntity> sleepList = info.getSleep();
      String text = "";
      for (ReportEntity report : sleepList)
      {
        // Only sleep, woke and rest entries, matched in any letter case, go into the summary;
        // every other position is skipped.
        String lowerPosition = report.getPosition().toLowerCase(Locale.US);
        if (!lowerPosition.equals("sleep") && !lowerPosition.equals("woke") && !lowerPosition.equals("rest")) {
          continue;
        }
        // Woke is joined with a slash and the others with a bar. Example: Sleep 12:30, Woke 14:00,
        // Rest 15:10 give "Sleep 12:30/Woke 14:00 | Rest 15:10"; the position keeps its stored
        // case.
        if (text.length() > 0) {
          text = text.concat(lowerPosition.equals("woke") ? "/" : " | ");
        }
        BaseEntity.DateEntity timestamp = report.getTimestamp();
        // An entry with no timestamp gives a null time string.
        String time = timestamp != null ? timestamp.getDateString("HH:mm") : null;
        text = StringFormatter.newBuilder(text).append(report.getPosition()).append(' ').append(time).toString();
      }
      // Returning here keeps the summary visible. A non-empty list with no matching entries still
      // reaches the hide below.
      if (text.length() != 0)
      {
        sleepView.setVisibility(View.VISIBLE);
        sleepView.setText(text);
        return;
      }
    }
    // Set to GONE on every other path, so a recycled holder does not show the previous child's
    // summary.
    sleepView.setVisibility(View.GONE);
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
  {
    View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_report_sleep_check, parent, false);
    return new ViewHolder(view);
  }
  
  public final class ViewHolder
    extends RecyclerView.ViewHolder
  {
    public final CustomClickTextView ageView;
    public final CircularImageView avatarView;
    public final CustomTextView sleepView;
    public final CustomClickTextView nameView;
    
    public ViewHolder(View itemView)
    {
      super(itemView);
      nameView = (CustomClickTextView)itemView.findViewById(ViewIds.item_report_tv_name);
      avatarView = (CircularImageView)itemView.findViewById(ViewIds.item_report_imv_avatar);
      sleepView = (CustomTextView)itemView.findViewById(ViewIds.item_report_tv_sleep);
      ageView = (CustomClickTextView)itemView.findViewById(ViewIds.item_report_tv_age);
      // The listener gets the holder for the bound position, the adapter for entries, timeView and
      // screenWidth, and the row for anchoring the popup on its down button.
      itemView.setOnClickListener(new ReportItemClickListener(this, CalvoTorAdapter.this, itemView));
    }
  }
}
