/*
 * Resolves a picked Uri to a readable file path in up to three steps. A file Uri gives its own
 * path, and a content Uri first asks the provider for its data column. When that path is empty or
 * can't be read, the content is streamed into a file in the app's cache folder. All lookups go
 * through the activity's ContentResolver, and failures give null instead of throwing.
 */
package com.renrivik.jo3.core.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri of a picked file into a path that can be read as a File.
 */
public class FindFile {

    private final Activity mActivity;

    public FindFile(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * A file Uri gives its path. A content Uri gives the path the provider reports, or else a copy
     * of its content in the cache folder.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        final String path = getRealPathFromURI(uri);
        // A path can be present in the column yet not readable by this app, so it is checked
        // before use, and the copy is made otherwise.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(uri);
    }

    /**
     * The path in the provider's data column, or null when it has none.
     */
    public String getRealPathFromURI(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the data column is asked for; a provider without it leaves the index at -1, and the
        // method returns null.
        final String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A query the provider rejects counts as having no path, so getPath falls back to the
            // copy.
            return null;
        }
        return null;
    }

    private String copyToCache(Uri uri) {
        String name = null;
        try (Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the display name, the only column asked for.
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (TextUtils.isEmpty(name)) {
            // Without a display name, the copy gets a time-based name, e.g. file_1706745599000.
            name = "file_" + System.currentTimeMillis();
        }
        // new File(name).getName() keeps only the last path segment, so a name like a/b.jpg is
        // stored as b.jpg directly in the cache folder. A later copy with the same name overwrites
        // it.
        final File target = new File(mActivity.getCacheDir(), new File(name).getName());
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Reached only after the whole stream is copied; any read or write failure returns
            // null instead.
            return target.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
