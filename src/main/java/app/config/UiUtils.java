package app.config;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import app.dailyinfo.RoomSpinnerAdapter;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import image.ImageLoadCallback;
import prefs.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared screen helpers: field checks, dialogs and pickers, image loading through Glide, list and
 * spinner setup, and the signed-in user's stored details. Everything is static; {@link #INSTANCE}
 * is there for callers that go through an instance.
 */
public final class UiUtils {
    public static final UiUtils INSTANCE = new UiUtils();

    private static final String TAG = "UiUtils";

    /** Date fields hold this form, e.g. "2024-03-05"; with a time, "2024-03-05 14:30". */
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String TIME_PATTERN = "HH:mm";

    /** Uploaded pictures are handed back under this address (see ProfileUploadSuccessListener). */
    private static final String UPLOADED_IMAGES = "https://files.example/uploads/image/";

    /** Widths asked of the image service for the size classes of buildImageUrl: 1 small, 2 medium. */
    private static final int SMALL_WIDTH = 300;
    private static final int MEDIUM_WIDTH = 600;

    /** The result code the screens wait for after a crop; the crop is written to image.jpg. */
    private static final int REQUEST_CROP = 69;
    private static final int CROP_MAX_SIZE = 1024;

    private static final Typeface[] TYPEFACES = new Typeface[4];

    private UiUtils() {
    }

    // ---- Field checks --------------------------------------------------------------------------

    /** An empty (or blank) field gets the required error and focus; returns whether it has text. */
    public static boolean validateRequired(TextView field) {
        return validateRequired(field, true);
    }

    /** Like {@link #validateRequired(TextView)}, and the field also fails when valid is false. */
    public static boolean validateRequired(TextView field, boolean valid) {
        if (field == null) {
            return false;
        }
        if (!valid || TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(field.getContext().getString(R.string.please_fill_all_required_field));
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }

    // ---- Signed-in user ------------------------------------------------------------------------

    public static boolean isParentUser() {
        return "parent".equalsIgnoreCase(AppPrefs.getString("pref_user_type"));
    }

    /**
     * Stores the signed-in user's details; null clears them. The encoded password is kept on
     * clearing, as PIN and attendance mode sign in again with it; logging out clears it.
     */
    public static void saveUserPrefs(UserEntity user) {
        if (user == null) {
            for (String key : new String[]{"pref_user_id", "pref_user_tkn", "pref_user_type", "pref_staff_type",
                    "pref_centre_id", "pref_email", "pref_first_name", "pref_surname", "pref_user_photo",
                    "pref_room_id", "pref_room_name", "pref_user_focus_group"}) {
                AppPrefs.putString(key, "");
            }
            return;
        }
        AppPrefs.putString("pref_user_id", orEmpty(user.getUserId()));
        AppPrefs.putString("pref_user_tkn", orEmpty(user.getToken()));
        AppPrefs.putString("pref_user_type", orEmpty(user.getUserType()));
        AppPrefs.putString("pref_staff_type", orEmpty(user.getStaffType()));
        AppPrefs.putString("pref_centre_id", orEmpty(user.getCentreId()));
        AppPrefs.putString("pref_email", orEmpty(user.getEmail()));
        AppPrefs.putString("pref_first_name", orEmpty(user.getFirstName()));
        AppPrefs.putString("pref_surname", orEmpty(user.getSurname()));
        AppPrefs.putString("pref_user_photo", orEmpty(user.getPhotoId()));
        AppPrefs.putString("pref_room_id", orEmpty(user.getRoomId()));
        AppPrefs.putString("pref_room_name", orEmpty(user.getRoomName()));
        AppPrefs.putString("pref_user_focus_group", user.getFocusGroup() == null ? "" : new com.google.gson.Gson().toJson(user.getFocusGroup()));
        // Read back Base64-decoded by Navigator.logIn when a login comes without a password.
        AppPrefs.putString("pref_password_1", Base64.encodeToString(
                orEmpty(user.getPassword()).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
    }

    // ---- Screen --------------------------------------------------------------------------------

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The pixel size of a dimension resource given in dp. */
    public static int dpToPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The app's face in the given style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC). */
    public static Typeface getTypefaceForStyle(Context context, int style) {
        int index = style & Typeface.BOLD_ITALIC;
        if (TYPEFACES[index] == null) {
            TYPEFACES[index] = Typeface.create(Typeface.SANS_SERIF, index);
        }
        return TYPEFACES[index];
    }

    // ---- Dialogs -------------------------------------------------------------------------------

    /**
     * An empty title shows none, an empty negative label shows no negative button; a null
     * listener just closes the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveBtn,
                                       String negativeBtn, DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveBtn, positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeBtn)) {
            builder.setNegativeButton(negativeBtn, negativeListener);
        }
        builder.show();
    }

    /** A message with an OK button. */
    public static void showMessageDialog(Context context, String message) {
        showAlertDialog(context, "", message, context.getString(R.string.ok), "", null, null, true);
    }

    // ---- Date and time pickers -----------------------------------------------------------------

    /**
     * Writes the picked date into field as yyyy-MM-dd, or with showTime a time picker follows and
     * it writes yyyy-MM-dd HH:mm.
     *
     * @param minDate        the earliest date offered, or null
     * @param startDate      where the picker opens, or null for now
     * @param startAtCurrent false opens on the date already in the field, when it holds one
     * @param allowClear     adds a button that empties the field
     * @param title          the dialog title, or null
     */
    public static void showDatePicker(Context context, TextView field, Date minDate, Date startDate,
                                      boolean startAtCurrent, boolean showTime, boolean allowClear, String title) {
        if (field == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        Date current = startAtCurrent ? null : parse(field.getText().toString(), showTime ? DATE_TIME_PATTERN : DATE_PATTERN);
        if (current != null) {
            calendar.setTime(current);
        } else if (startDate != null) {
            calendar.setTime(startDate);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            if (!showTime) {
                setPicked(field, calendar.getTime(), DATE_PATTERN);
                return;
            }
            new TimePickerDialog(context, (timePicker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                setPicked(field, calendar.getTime(), DATE_TIME_PATTERN);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (allowClear) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.menu_clear),
                    (d, which) -> field.setText(""));
        }
        dialog.show();
    }

    /**
     * The form with a mask of defaulted arguments: bit 1 << n set means argument n (counted from
     * context = 0) takes its default (nulls, startAtCurrent true, showTime and allowClear false).
     */
    public static void showDatePicker(Context context, TextView field, Date minDate, Date startDate,
                                      boolean startAtCurrent, boolean showTime, boolean allowClear, String title,
                                      int defaults) {
        showDatePicker(context, field,
                (defaults & 0x4) != 0 ? null : minDate,
                (defaults & 0x8) != 0 ? null : startDate,
                (defaults & 0x10) != 0 || startAtCurrent,
                (defaults & 0x20) == 0 && showTime,
                (defaults & 0x40) == 0 && allowClear,
                (defaults & 0x80) != 0 ? null : title);
    }

    /** A date picker for the clicked text field, opening on today. */
    public static void showDatePicker(Context context, View field) {
        showDatePicker(context, (TextView) field, null, null, true, false, false, null);
    }

    /** A date then a time picker for the clicked text field. */
    public static void showDatePickerTimePicker(Context context, View field) {
        showDatePicker(context, (TextView) field, null, null, true, true, false, null);
    }

    /** Writes the picked time into the clicked text field as HH:mm. */
    public static void showTimePicker(Context context, View view) {
        TextView field = (TextView) view;
        Calendar calendar = Calendar.getInstance();
        Date current = parse(field.getText().toString(), TIME_PATTERN);
        if (current != null) {
            calendar.setTime(current);
        }
        new TimePickerDialog(context, (picker, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            setPicked(field, calendar.getTime(), TIME_PATTERN);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private static void setPicked(TextView field, Date date, String pattern) {
        field.setText(new SimpleDateFormat(pattern, Locale.US).format(date));
        field.setError(null);
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- Media addresses -----------------------------------------------------------------------

    /** "youtube", "video", "audio", "pdf" or otherwise "image", from the address or file name. */
    public static String getMediaType(String url) {
        if (url == null) {
            return "image";
        }
        String lower = url.toLowerCase(Locale.US);
        if (lower.contains("youtube.com") || lower.contains("youtu.be")) {
            return "youtube";
        }
        int end = lower.length();
        for (char c : new char[]{'?', '#'}) {
            int i = lower.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String path = lower.substring(0, end);
        String extension = path.substring(path.lastIndexOf('.') + 1);
        switch (extension) {
            case "mp4":
            case "3gp":
            case "3gpp":
            case "mov":
            case "m4v":
            case "webm":
            case "mkv":
            case "avi":
            case "m3u8":
                return "video";
            case "mp3":
            case "m4a":
            case "aac":
            case "wav":
            case "ogg":
            case "amr":
            case "flac":
                return "audio";
            case "pdf":
                return "pdf";
            default:
                return "image";
        }
    }

    public static boolean isGoogleStorageUrl(String url) {
        return url != null && url.contains("storage.googleapis.com");
    }

    /**
     * A Cloud Storage address, https://storage.googleapis.com/bucket/path, becomes the image
     * service's https://bucket.imgix.net/path (PostView maps it back); other addresses are kept.
     */
    public static String toProcessedImageUrl(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        if (!"storage.googleapis.com".equals(uri.getHost()) || segments.size() < 2) {
            return url;
        }
        String path = uri.getEncodedPath().substring(segments.get(0).length() + 1);
        String query = uri.getEncodedQuery();
        return "https://" + segments.get(0) + ".imgix.net" + path + (query != null ? "?" + query : "");
    }

    /** The address to load for a picture: size 0 full, 1 small, 2 medium (when it can be resized). */
    public static String buildImageUrl(int size, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String processed = toProcessedImageUrl(url);
        int width = size == 1 ? SMALL_WIDTH : size == 2 ? MEDIUM_WIDTH : 0;
        if (width == 0 || !processed.contains(".imgix.net")) {
            return processed;
        }
        return processed + (processed.contains("?") ? "&" : "?") + "w=" + width;
    }

    // ---- Image loading -------------------------------------------------------------------------

    /**
     * Loads url into view through Glide with the given options (or none); callback, if given,
     * hears how it ended.
     */
    public static void loadWithGlide(Context context, ImageView view, String url, BaseRequestOptions<?> options,
                                     ImageLoadCallback<Drawable> callback) {
        if (view == null || !canLoad(context)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (options != null) {
            request = request.apply(options);
        }
        if (callback != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    callback.onFailure(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess(resource);
                    return false;
                }
            });
        }
        request.into(view);
    }

    /**
     * Loads a picture at a size class of {@link #buildImageUrl}, showing placeholderRes (0 for
     * none) meanwhile and on failure.
     */
    public static void loadImageUrl(Context context, ImageView view, String url, int size, int placeholderRes) {
        String imageUrl = buildImageUrl(size, url);
        RequestOptions options = new RequestOptions().signature(new ObjectKey(imageUrl));
        if (placeholderRes > 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        loadWithGlide(context, view, imageUrl, options, null);
    }

    /**
     * Loads the profile picture of a child, staff member or parent: id is theirs (or already an
     * address) and type their kind ("children", "staff", "parent"), the folder uploads go to.
     * refresh skips the cached copy, after a new picture was uploaded.
     */
    public static void loadImage(Context context, ImageView view, String id, String type, boolean refresh) {
        String url;
        if (TextUtils.isEmpty(id)) {
            url = "";
        } else if (id.contains("/")) {
            url = buildImageUrl(1, id);
        } else {
            url = UPLOADED_IMAGES + AppPrefs.getString("pref_centre_alias") + "/" + type + "/" + id + ".jpg";
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_holder)
                .error(R.drawable.ic_image_holder)
                .fallback(R.drawable.ic_image_holder);
        if (refresh) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        loadWithGlide(context, view, url, options, null);
    }

    /**
     * Shows a picked or uploaded media item: the local file when there is one, else its address.
     * fullSize false loads a small thumbnail; centerCrop fills the view.
     */
    public static void loadThumbnail(Context context, ImageView view, MediaEntity media, boolean fullSize,
                                     boolean centerCrop) {
        String source = media.getData();
        if (TextUtils.isEmpty(source)) {
            String url = firstNonEmpty(media.getUploadedUrl(), media.getThumbnail(), media.getMediaUrl());
            source = buildImageUrl(fullSize ? 0 : 1, url);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_holder)
                .error(R.drawable.ic_image_holder);
        if (!fullSize) {
            options = options.override(SMALL_WIDTH);
        }
        if (centerCrop) {
            options = options.centerCrop();
        }
        loadWithGlide(context, view, source, options, null);
    }

    /**
     * Sets the title, and fills avatarLayout with one avatar per staff id; without ids the
     * layout is hidden.
     */
    public static void showAvatars(Context context, LayoutInflater inflater, TextView titleView, ViewGroup avatarLayout,
                                   String title, List<String> staffIds) {
        titleView.setText(title);
        avatarLayout.removeAllViews();
        if (staffIds == null || staffIds.isEmpty()) {
            avatarLayout.setVisibility(View.GONE);
            return;
        }
        avatarLayout.setVisibility(View.VISIBLE);
        for (String staffId : staffIds) {
            View item = inflater.inflate(R.layout.item_diary_assigned_staff, avatarLayout, false);
            loadImage(context, item.findViewById(ViewIds.item_diary_assigned_staff_imv), staffId, "staff", false);
            avatarLayout.addView(item);
        }
    }

    /** Glide refuses loads for a destroyed activity. */
    private static boolean canLoad(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return context != null && !(base instanceof Activity && ((Activity) base).isDestroyed());
    }

    // ---- Picture crop --------------------------------------------------------------------------

    /**
     * Crops the picture at source to a centred square, writes it to image.jpg in the app folder
     * and reports RESULT_OK under request code 69 to activity's onActivityResult.
     */
    public static void startImageCrop(Activity activity, Uri source) {
        File folder = MediaUtils.getAppFolder(activity, false);
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            Log.w(TAG, "No folder for the cropped picture");
            return;
        }
        Bitmap picture = decodePicture(activity.getContentResolver(), source);
        if (picture == null) {
            Log.w(TAG, "Could not read the picture " + source);
            return;
        }
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        if (side > CROP_MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, CROP_MAX_SIZE, CROP_MAX_SIZE, true);
        }
        try (OutputStream out = new FileOutputStream(new File(folder, "image.jpg"))) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "Could not write the cropped picture", e);
            return;
        }
        try {
            activity.createPendingResult(REQUEST_CROP, new Intent(), PendingIntent.FLAG_ONE_SHOT)
                    .send(Activity.RESULT_OK);
        } catch (PendingIntent.CanceledException e) {
            Log.w(TAG, "Crop result not delivered", e);
        }
    }

    /** Reads the picture upright, sampled down to about twice the crop size. */
    private static Bitmap decodePicture(ContentResolver resolver, Uri source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= CROP_MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int rotation;
            try (InputStream in = resolver.openInputStream(source)) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
            if (bitmap == null || rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // ---- Lists and spinners --------------------------------------------------------------------

    /**
     * A linear layout manager, vertical or horizontal; with hasDivider a divider between rows,
     * drawn with dividerId when given (0 for the default one).
     */
    public static void setupLinearLayoutManager(Context context, RecyclerView recyclerView, boolean vertical,
                                                boolean hasDivider, int dividerId) {
        int orientation = vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        if (hasDivider) {
            recyclerView.addItemDecoration(dividerId != 0
                    ? new RecyclerDivider(context, dividerId)
                    : new DividerItemDecoration(context, orientation));
        }
    }

    public static void setupRecyclerView(Context context, RecyclerView recyclerView, boolean vertical,
                                         boolean hasDivider) {
        setupLinearLayoutManager(context, recyclerView, vertical, hasDivider, 0);
    }

    /**
     * Lists the rooms in spinner as given (callers put their "all rooms" entry first), selects
     * index when it is a row (-1 keeps the first) and then attaches listener.
     */
    public static void setupRoomSpinner(Context context, Spinner spinner, List<RoomEntity> rooms, int index,
                                        AdapterView.OnItemSelectedListener listener) {
        RoomSpinnerAdapter adapter = new RoomSpinnerAdapter(context, rooms);
        spinner.setAdapter(adapter);
        if (index >= 0 && index < adapter.getCount()) {
            spinner.setSelection(index, false);
        }
        spinner.setOnItemSelectedListener(listener);
    }

    /** Fills spinner with a string-array resource, shown with layoutRes. */
    public static void setupSpinner(Context context, Spinner spinner, int layoutRes, int arrayRes) {
        setupSpinnerAdapter(context, spinner, layoutRes, layoutRes,
                Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    /** Fills spinner with items: layoutRes for the closed spinner, dropDownRes for its rows. */
    public static void setupSpinnerAdapter(Context context, Spinner spinner, int layoutRes, int dropDownRes,
                                           List<?> items) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context, layoutRes, new ArrayList<Object>(items));
        adapter.setDropDownViewResource(dropDownRes);
        spinner.setAdapter(adapter);
    }

    // ---- Entities ------------------------------------------------------------------------------

    /** Age from the date of birth to today, e.g. "2y 3m". */
    public static String formatAge(BaseEntity.DateEntity dob) {
        if (dob == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis(dob));
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        months = Math.max(months, 0);
        return String.format(Locale.US, "%dy %dm", months / 12, months % 12);
    }

    /** A report row without a child name or id gets empty ones, so it still binds. */
    public static void checkEntity(ReportEntity entity) {
        if (entity.getChild() == null) {
            entity.setChild("");
        }
        if (entity.getChildId() == null) {
            entity.setChildId("");
        }
    }

    /**
     * Turns each meal into a portion count for the food views: "yes" from a tick counts as one
     * portion, a number stays, anything else is none.
     */
    public static void applyPortionDefaults(ReportEntity report) {
        report.setBreakfast(portion(report.getBreakfastText()));
        report.setMorningTea(portion(report.getMorningTeaText()));
        report.setLunch1(portion(report.getLunch1Text()));
        report.setLunch2(portion(report.getLunch2Text()));
        report.setAfternoonTea(portion(report.getAfternoonTeaText()));
        report.setLateSnake(portion(report.getLateSnakeText()));
        report.setDinner(portion(report.getDinnerText()));
    }

    private static String portion(String value) {
        if (value == null) {
            return "0";
        }
        String trimmed = value.trim();
        if (trimmed.equalsIgnoreCase("yes")) {
            return "1";
        }
        try {
            Double.parseDouble(trimmed);
            return trimmed;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Adds the event to the device's first visible calendar; without a calendar or the calendar
     * permission nothing is added. An event without an end lasts an hour.
     */
    public static void addCalendarEvent(Context context, CalendarEntity event) {
        if (event == null || event.getStartDate() == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            long calendarId;
            try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + " = ?",
                    new String[]{"1"}, CalendarContract.Calendars._ID + " ASC")) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                calendarId = cursor.getLong(0);
            }
            long start = millis(event.getStartDate());
            long end = event.getEndDate() != null ? millis(event.getEndDate()) : 0;
            if (end <= start) {
                end = start + 60 * 60 * 1000;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, end);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (SecurityException e) {
            Log.w(TAG, "No calendar permission", e);
        }
    }

    /** Dates below 10^12 are in seconds, as BaseEntity.DateEntity treats them. */
    private static long millis(BaseEntity.DateEntity date) {
        long time = date.getDate();
        return time < 1000000000000L ? time * 1000 : time;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
