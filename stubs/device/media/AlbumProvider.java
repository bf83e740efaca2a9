/*
 * Stand-in for the device's album (the "media" content provider), which Robolectric does not
 * have in a form that takes the app's pictures: it keeps what is saved as files in the app's
 * cache folder, and its rows (_id, _display_name, mime_type, relative_path, is_pending, _data).
 * Whoever starts the app under Robolectric registers it for the authority "media".
 */
package device.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlbumProvider extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "_display_name", "mime_type", "relative_path", "is_pending", "_data"};

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        File folder = new File(getContext().getCacheDir(), "album");
        folder.mkdirs();
        row.put("_id", id);
        row.put("_data", new File(folder, id + "_" + values.getAsString("_display_name")).getPath());
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString("_data")),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        new File(row.getAsString("_data")).delete();
        return 1;
    }

    /**
     * One row for an item's uri, every row for the collection's.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (ContentValues row : rows.values()) {
            // Selection, its arguments and sortOrder are ignored here and rows come back in
            // insertion order, unlike the platform's media provider, which filters and sorts by
            // them.
            if (last != null && last.matches("\\d+") && Long.parseLong(last) != row.getAsLong("_id")) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row != null ? row.getAsString("mime_type") : null;
    }
}
