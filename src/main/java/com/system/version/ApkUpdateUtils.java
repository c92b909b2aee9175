/*
 * Queues an APK download with DownloadManager and records its id and URL through SpUtils. Before
 * queueing, it checks those records and the manager's status for that id. It returns without a new
 * download when the same URL is already pending, running or paused.
 */
package com.system.version;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app in the background with the system's download manager,
 * which shows the progress and the finished file in the notification bar. The running
 * download's id is kept (SpUtils), so asking again for the same file while it is still on its
 * way starts no second download.
 */
public class ApkUpdateUtils {

    private static final String KEY_DOWNLOAD_ID = "downloadId";
    private static final String KEY_DOWNLOAD_URL = "downloadUrl";

    public static void download(Context context, String url, String title) {
        if (url == null || url.length() == 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        SpUtils sp = SpUtils.getInstance(context);
        // -1 stands for no recorded download.
        long id = sp.getLong(KEY_DOWNLOAD_ID, -1L);
        // A finished or failed download, or a different URL, falls through, and a new download is
        // queued.
        if (id != -1L && url.equals(sp.getString(KEY_DOWNLOAD_URL, "")) && isRunning(manager, id)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved under the app's own external files, in its Downloads folder, with the title plus
        // .apk as the file name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        id = manager.enqueue(request);
        // Stored only after enqueue has returned the id, so an enqueue that throws leaves the old
        // record in place.
        sp.putLong(KEY_DOWNLOAD_ID, id).putString(KEY_DOWNLOAD_URL, url);
    }

    /** The download is waiting, running or paused. */
    private static boolean isRunning(DownloadManager manager, long id) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            // No row means the manager no longer knows the id, which counts as not running.
            if (!cursor.moveToFirst()) {
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED;
        } finally {
            cursor.close();
        }
    }
}
