/*
 * Queries the external MediaStore files table for one page of up to 40 rows, most recently
 * modified first, and turns the rows into MediaEntity objects marked as from the gallery. Images
 * are always included; video, audio and PDF are added by the include flags. Rows whose path equals
 * an already selected entity's path are dropped, as are rows with an unmapped media type, so a
 * page can hold fewer than 40 entities while the offset still counts raw rows. Being a Callable
 * lets the presenter run it on a background scheduler; the result is null when no cursor or no
 * rows come back.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ui.KotlinIntrinsics;

public final class MediaLoader implements Callable<ArrayList<MediaEntity>> {

    public final boolean includeVideo;
    public final boolean includeAudio;
    public final boolean includePdf;
    public final int offset;
    public final Context context;
    /**
     * Entities whose paths are excluded from the result, compared by the DATA column.
     */
    public final List<MediaEntity> selected;

    @Override
    public final ArrayList<MediaEntity> call() {
        Context ctx = this.context;
        List<MediaEntity> selected = this.selected;
        String[] columns = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE
        };

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        // Built from the MediaStore constants: with video and PDF on, the result is "(media_type=1
        // OR media_type=3 OR mime_type='…pdf type…') AND mime_type IS NOT NULL". The parentheses
        // make the AND apply to the whole OR group; without them it would bind only to the last
        // term.
        String selection = "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

        if (includeVideo) selection += " OR media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        if (includeAudio) selection += " OR media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        if (includePdf) selection += " OR mime_type='" + mimeType + "'";
        selection = "(" + selection + ")" + " AND mime_type IS NOT NULL";

        Uri queryUri = MediaStore.Files.getContentUri("external");
        String sortOrder = "date_modified DESC";
        ArrayList<MediaEntity> arrayList = null;
        Cursor cursor;
        // pages of 40 rows, starting at the given offset
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 40);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, this.offset);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            // No selection args are passed because every value is written directly into the
            // selection text.
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
            cursor = CursorQuery.query(ctx.getContentResolver(), queryUri, columns, queryArgs);
        } else {
            String orderAndLimit = "date_modified DESC LIMIT " + this.offset + ",40";
            cursor = ctx.getContentResolver().query(queryUri, columns, selection, null, orderAndLimit);
        }

        if (cursor != null) {
            // Column indexes are resolved once before the loop and reused for every row.
            int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
            int mediaTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            // With no rows, arrayList stays null and null is returned instead of an empty list.
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<>();
                do {
                    String path = cursor.getString(dataColumn);
                    // files that are already selected are left out
                    boolean alreadySelected = false;
                    // Each row is checked against every selected entity, so the cost grows with
                    // rows times selections.
                    for (MediaEntity e : selected) {
                        if (KotlinIntrinsics.areEqual(path, e.getData())) {
                            alreadySelected = true;
                            break;
                        }
                    }
                    if (alreadySelected) {
                        // In a do-while, continue jumps to the moveToNext condition, so skipped
                        // rows still advance the cursor.
                        continue;
                    }

                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.setDate(cursor.getLong(dateColumn));
                    mediaEntity.setSize(cursor.getLong(sizeColumn));
                    mediaEntity.setData(path);
                    mediaEntity.setFromGallery(true);

                    // 0 (MEDIA_TYPE_NONE) can only pass the selection through the PDF mime clause,
                    // so it maps to "pdf", as does 6 (MEDIA_TYPE_DOCUMENT). 1, 2 and 3 map to
                    // image, audio and video.
                    switch (cursor.getInt(mediaTypeColumn)) {
                        case 0:
                            mediaEntity.setMediaType("pdf");
                            break;
                        case 1:
                            mediaEntity.setMediaType("image");
                            break;
                        case 2:
                            mediaEntity.setMediaType("audio");
                            break;
                        case 3:
                            mediaEntity.setMediaType("video");
                            break;
                        case 6:
                            mediaEntity.setMediaType("pdf");
                            break;
                        default:
                            // other media types are skipped
                            continue;
                    }

                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    contentUri = ContentUris.withAppendedId(contentUri, id);
                    String contentUriStr = contentUri.toString();
                    mediaEntity.setThumbnail(contentUriStr);

                    String thumbnailUrl = mediaEntity.getThumbnail();
                    if (!(thumbnailUrl == null || thumbnailUrl.length() == 0)) {
                        arrayList.add(mediaEntity);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * The activity is kept only as a Context for getContentResolver() in call().
     */
    public MediaLoader(int offset, BaseActivity context, List<MediaEntity> selected, boolean includeVideo, boolean includeAudio, boolean includePdf) {
        this.includeVideo = includeVideo;
        this.includeAudio = includeAudio;
        this.includePdf = includePdf;
        this.offset = offset;
        this.context = context;
        this.selected = selected;
    }
}
