// Stand-in for AndroidX's FileProvider: serves the files under the roots named in its paths xml
// (meta-data android.support.FILE_PROVIDER_PATHS) as content://<authority>/<root name>/<path> URIs.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String PATHS_META_DATA = "android.support.FILE_PROVIDER_PATHS";

    /** The content URI of file; IllegalArgumentException if no configured root holds it. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        File canonicalFile = canonical(file);
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            // The most specific root wins, as in AndroidX.
            if (within(canonicalFile, root.getValue()) && (best == null
                    || root.getValue().getPath().length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalFile);
        }
        String relative = canonicalFile.getPath().substring(best.getValue().getPath().length());
        relative = relative.startsWith("/") ? relative.substring(1) : relative;
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(best.getKey()).appendEncodedPath(Uri.encode(relative, "/")).build();
    }

    /** Root name to (canonical) directory, read from the provider's paths xml. */
    private static Map<String, File> roots(Context context, String authority) {
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        Map<String, File> roots = new HashMap<>();
        try (XmlResourceParser xml = info.loadXmlMetaData(context.getPackageManager(), PATHS_META_DATA)) {
            if (xml == null) {
                throw new IllegalArgumentException("Missing " + PATHS_META_DATA + " meta-data");
            }
            for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // The external root is taken as the public directories' parent: on a device that is
                // getExternalStorageDirectory(), while Robolectric keeps the two apart.
                File base = switch (xml.getName()) {
                    case "external-path" -> Environment.getExternalStoragePublicDirectory("");
                    case "files-path" -> context.getFilesDir();
                    case "cache-path" -> context.getCacheDir();
                    // Other tags, such as external-files-path or external-cache-path, are skipped
                    // here, while AndroidX maps them to the app's external files and cache
                    // directories.
                    default -> null;
                };
                String path = xml.getAttributeValue(null, "path");
                if (base != null) {
                    roots.put(xml.getAttributeValue(null, "name"), canonical(path == null ? base : new File(base, path)));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse " + PATHS_META_DATA + " meta-data", e);
        }
        return roots;
    }

    private static File canonical(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }

    private static boolean within(File file, File root) {
        String rootPath = root.getPath().endsWith("/") ? root.getPath() : root.getPath() + "/";
        return file.equals(root) || file.getPath().startsWith(rootPath);
    }

    /** The file uri names; SecurityException if its path leaves its root. */
    private File fileFor(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : roots(getContext(), uri.getAuthority()).get(segments.get(0));
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = canonical(new File(root, TextUtils.join("/", segments.subList(1, segments.size()))));
        if (!within(file, root)) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }

    /**
     * No manifest check here, while AndroidX's attachInfo throws SecurityException when the
     * provider is exported or does not grant URI permissions.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // mode is ignored and the file always opens read-only, while AndroidX also opens it for
        // writing when mode asks, as with w or rw.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        String[] columns = projection != null ? projection
                : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        // Requested columns other than display name and size stay in the cursor with null values
        // here, while AndroidX drops them.
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This stub throws, while AndroidX's delete removes the file and returns 1, or 0 if
        // deletion fails.
        throw new UnsupportedOperationException("No external deletes");
    }
}
