// Replaces the file-sharing helper class: a folder under the files dir whose files other apps read via content Uris.
package com.fendanex.missMizo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

import anywheresoftware.b4a.BA;

public class fileprovider {
    /** Folder whose files are shared; files written here are served by {@link Provider}. */
    public String _sharedfolder = "";

    static File folder(Context c) {
        File f = new File(c.getFilesDir(), "shared");
        f.mkdirs();
        return f;
    }

    static String authority() {
        return BA.packageName + ".provider";
    }

    public String _initialize(BA ba) {
        _sharedfolder = folder(BA.applicationContext).getAbsolutePath();
        return "";
    }

    /** content://<package>.provider/<fileName>, readable by the app the intent grants it to. */
    public Object _getfileuri(String fileName) {
        return new Uri.Builder().scheme("content").authority(authority()).appendPath(fileName).build();
    }

    /** Serves the shared folder read-only. Manifest: <provider android:name="com.fendanex.missMizo.fileprovider$Provider"
     *  android:authorities="com.fendanex.missMizo.provider" android:exported="false" android:grantUriPermissions="true"/> */
    public static class Provider extends ContentProvider {
        private File file(Uri uri) {
            return new File(folder(getContext()), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return type != null ? type : "application/octet-stream";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File f = file(uri);
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            if (f.exists()) c.addRow(new Object[]{f.getName(), f.length()});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
