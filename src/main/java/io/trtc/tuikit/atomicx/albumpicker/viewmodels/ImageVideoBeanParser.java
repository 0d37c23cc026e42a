/*
 * Turns MediaStore query rows into picker model beans, one bean per row, through the single shared
 * INSTANCE. parse walks the cursor and sends each row to the image or the video reader according
 * to the isVideo flag, and the caller picks that flag to match the query that made the cursor.
 * Each reader fills only the fields whose columns the cursor actually has, so a narrow projection
 * yields beans with default values rather than failing.
 */
package io.trtc.tuikit.atomicx.albumpicker.viewmodels;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.ImageBean;
import io.trtc.tuikit.atomicx.albumpicker.model.VideoBean;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 1)
public final class ImageVideoBeanParser {
    public static final int $stable = 0;
    @NonNull
    public static final ImageVideoBeanParser INSTANCE = new ImageVideoBeanParser();

    private ImageVideoBeanParser() {
    }

    @NonNull
    public final List<BaseBean> parse(@Nullable Cursor cursor, boolean isVideo) {
        List<BaseBean> dataList = new ArrayList<>();
        // A null cursor yields an empty list rather than an exception; the cursor is never closed
        // here, so its owner stays responsible for closing it.
        if (cursor != null) {
            // Reading continues from the cursor's current position, so rows already passed before
            // the call are skipped.
            while (cursor.moveToNext()) {
                BaseBean dataBean = isVideo ? this.parseVideo(cursor) : this.parseImage(cursor);
                dataList.add(dataBean);
            }
        }
        return dataList;
    }

    private final ImageBean parseImage(Cursor cursor) {
        ImageBean imageBean = new ImageBean();
        // getColumnIndex returns -1 for a column missing from the projection, which is why every
        // read below is guarded.
        int dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
        int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        if (bucketNameIndex != -1) {
            String name = cursor.getString(bucketNameIndex);
            // A null bucket name is stored as "0" so the bean never carries a null bucket.
            imageBean.setBucketName(name != null ? name : "0");
        }
        if (dateIndex != -1) {
            imageBean.setAddTime(cursor.getLong(dateIndex));
        }
        if (idIndex != -1) {
            imageBean.setId(cursor.getInt(idIndex));
            // The content URI is the images collection URI plus the row id, for example id 42
            // gives that URI with "/42" appended.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageBean.getId()));
            imageBean.setUri(uri);
        }

        return imageBean;
    }

    private final VideoBean parseVideo(Cursor cursor) {
        VideoBean videoBean = new VideoBean(0, 1, null);
        int pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        int dateIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);
        int bucketNameIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int ownerPackageIndex = cursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME);
        int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);

        if (pathIndex != -1) {
            videoBean.setPath(cursor.getString(pathIndex));
        }
        if (bucketNameIndex != -1) {
            String name = cursor.getString(bucketNameIndex);
            videoBean.setBucketName(name != null ? name : "0");
        }
        if (dateIndex != -1) {
            videoBean.setAddTime(cursor.getLong(dateIndex));
        }
        if (ownerPackageIndex != -1) {
            videoBean.setOwnPackageName(cursor.getString(ownerPackageIndex));
        }
        if (idIndex != -1) {
            videoBean.setId(cursor.getInt(idIndex));
            // Same scheme as for images but on the video collection, so an id of 42 appends "/42"
            // to the video URI.
            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(videoBean.getId()));
            videoBean.setUri(uri);
        }
        if (durationIndex != -1) {
            // Duration is read as an int from the MediaStore duration column, which holds
            // milliseconds.
            videoBean.setDuration(cursor.getInt(durationIndex));
        }

        return videoBean;
    }
}
