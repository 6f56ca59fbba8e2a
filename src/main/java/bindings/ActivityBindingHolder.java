/*
 * Implements the file-selector host API against whichever activity is attached. Each call builds
 * an Intent, registers a one-shot activity-result listener keyed by a fixed request code, and
 * starts the picker. The listener removes itself, reads the chosen documents through the
 * ContentResolver and completes the caller's Result. A cancelled or empty pick completes with null
 * for a single file or directory, or with an empty list for multiple files, never with an error.
 * Reading copies each document wholly into memory.
 */
package bindings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import activity.ActivityBinding;
import fileselector.plugin.FileResponse;
import fileselector.plugin.HostApi;

/**
 * The file selector's API: starts the system document picker on the attached activity and turns its
 * result into FileResponse values (the document's URI, mime type, display name, size and bytes).
 */
public class ActivityBindingHolder implements HostApi {
    /**
     * The request codes tell this class's three pickers apart in the listener; a result with any
     * other code is left to other listeners.
     */
    private static final int OPEN_FILE = 221;
    private static final int OPEN_FILES = 222;
    private static final int GET_DIRECTORY_PATH = 223;

    /** Swapped on configuration changes, null while no activity is attached. */
    public ActivityBinding activityBinding;
    public final int kind;

    public ActivityBindingHolder(ActivityBinding activityBinding, int kind) {
        this.activityBinding = activityBinding;
        this.kind = kind;
    }

    @Override
    public void openFile(String initialDirectory, List<String> mimeTypes, List<String> extensions, final Result<FileResponse> result) {
        Intent intent = documentIntent(initialDirectory, mimeTypes, extensions);
        launch(intent, OPEN_FILE, (resolver, resultCode, data) -> {
            // A cancelled pick or a missing URI resolves with null, so the caller sees a dismissed
            // picker as no file.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                result.success(null);
                return;
            }
            result.success(read(resolver, data.getData()));
        }, result);
    }

    @Override
    public void openFiles(String initialDirectory, List<String> mimeTypes, List<String> extensions, final Result<List<FileResponse>> result) {
        Intent intent = documentIntent(initialDirectory, mimeTypes, extensions);
        // Lets the picker return several documents, which then arrive as ClipData rather than
        // through getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        launch(intent, OPEN_FILES, (resolver, resultCode, data) -> {
            List<FileResponse> files = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                // A multi-select result comes as ClipData, but a single pick may come only through
                // getData, so both are checked, ClipData first.
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        // If any one item cannot be read, the whole call fails through launch's
                        // catch, and no partial list is delivered.
                        files.add(read(resolver, clipData.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    files.add(read(resolver, data.getData()));
                }
            }
            result.success(files);
        }, result);
    }

    @Override
    public void getDirectoryPath(String initialDirectory, final Result<String> result) {
        // Picks a directory, so no mime filter applies.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        putInitialDirectory(intent, initialDirectory);
        launch(intent, GET_DIRECTORY_PATH, (resolver, resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                result.success(null);
                return;
            }
            // The tree URI is returned in its string form, not as a file system path.
            result.success(data.getData().toString());
        }, result);
    }

    private Intent documentIntent(String initialDirectory, List<String> mimeTypes, List<String> extensions) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // LinkedHashSet keeps the caller's order and drops duplicates. For example, mimeTypes
        // [image/png] with extensions [png] collapse to the single type image/png.
        Set<String> types = new LinkedHashSet<>(mimeTypes);
        for (String extension : extensions) {
            // Extensions that MimeTypeMap does not know are skipped without error.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type != null) {
                types.add(type);
            }
        }
        if (types.size() == 1) {
            intent.setType(types.iterator().next());
        } else {
            intent.setType("*/*");
            if (!types.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
        }
        putInitialDirectory(intent, initialDirectory);
        return intent;
    }

    private static void putInitialDirectory(Intent intent, String initialDirectory) {
        // EXTRA_INITIAL_URI exists from API 26; on older devices the start directory is ignored.
        if (initialDirectory != null && Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialDirectory));
        }
    }

    /** Starts the picker and hands its one result to the handler; a failure goes to the caller's result. */
    private void launch(Intent intent, final int requestCode, final PickerResult handler, final Result<?> result) {
        // Read once, so the listener and startActivityForResult use the same binding even if
        // activityBinding is swapped meanwhile.
        final ActivityBinding binding = activityBinding;
        if (binding == null) {
            // Thrown straight to the caller of openFile, openFiles or getDirectoryPath; result is
            // not completed, because no listener was registered.
            throw new IllegalStateException("No activity is attached");
        }
        binding.addActivityResultListener(new ActivityBinding.ResultListener() {
            @Override
            public boolean onActivityResult(int code, int resultCode, Intent data) {
                // Returning false lets other listeners handle results whose request code is not
                // this one.
                if (code != requestCode) {
                    return false;
                }
                // Removed before handling, so the listener fires at most once, even if the handler
                // throws.
                binding.removeActivityResultListener(this);
                try {
                    // The resolver is taken from the activity when the result arrives, not when
                    // the picker was launched.
                    handler.onResult(binding.getActivity().getContentResolver(), resultCode, data);
                } catch (IOException | RuntimeException e) {
                    // Only IOException and RuntimeException become result.error; an Error still
                    // propagates.
                    result.error(e);
                }
                return true;
            }
        });
        // The listener is registered before the picker starts, so a result that arrives at once
        // still finds it.
        binding.getActivity().startActivityForResult(intent, requestCode);
    }

    private static FileResponse read(ContentResolver resolver, Uri uri) throws IOException {
        // Used as the name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        // A null cursor is allowed here, since try-with-resources skips closing a null resource.
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        }
        byte[] bytes;
        try (InputStream in = resolver.openInputStream(uri)) {
            // openInputStream can return null. That case becomes FileNotFoundException, an
            // IOException that launch passes to result.error.
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The document is copied in 8 KB chunks until read returns -1, so all of it ends up in
            // memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        // The size is the number of bytes actually read, not a size the provider reports. getType
        // may return null when the provider knows no type.
        return new FileResponse(uri.toString(), resolver.getType(uri), name, bytes.length, bytes, null);
    }

    private interface PickerResult {
        /**
         * May throw IOException, which launch catches together with RuntimeException.
         */
        void onResult(ContentResolver resolver, int resultCode, Intent data) throws IOException;
    }
}
