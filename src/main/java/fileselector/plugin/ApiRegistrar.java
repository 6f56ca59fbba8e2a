/*
 * All three handlers have the same shape: unpack the argument list, call the HostApi with a
 * Result, and answer through reply.h. Success and failure may arrive later through the Result,
 * while a RuntimeException thrown during the call itself is answered at once in the same error
 * form.
 */
package fileselector.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import messaging.BinaryMessenger;

/**
 * Pigeon's setUp for the file selector: one message channel per API method on the messenger. A
 * message is the argument list; the reply is [value] or [code, message, details], and a
 * FileResponse travels in its list form. Registering null removes the handlers.
 */
public final class ApiRegistrar {
    /**
     * Joined with each method name to form the channel names, which must match the ones the Dart
     * side uses.
     */
    private static final String PREFIX = "dev.flutter.pigeon.file_selector_android.FileSelectorApi.";

    public static void register(BinaryMessenger messenger, final HostApi api) {
        // A null api clears all three channels and registers nothing.
        if (api == null) {
            messenger.setMessageHandler(PREFIX + "openFile", null);
            messenger.setMessageHandler(PREFIX + "openFiles", null);
            messenger.setMessageHandler(PREFIX + "getDirectoryPath", null);
            return;
        }
        messenger.setMessageHandler(PREFIX + "openFile", (message, reply) -> {
            List<?> args = (List<?>) message;
            // The second argument holds the allowed types and may be null; mimeTypes and
            // extensions then both give empty lists.
            List<?> allowedTypes = (List<?>) args.get(1);
            try {
                api.openFile((String) args.get(0), mimeTypes(allowedTypes), extensions(allowedTypes), new HostApi.Result<FileResponse>() {
                    @Override
                    public void success(FileResponse value) {
                        // A null response goes out as [null], since toList returns null for it.
                        reply.h(Collections.singletonList(toList(value)));
                    }

                    @Override
                    public void error(Throwable error) {
                        reply.h(wrapError(error));
                    }
                });
            } catch (RuntimeException e) {
                // A RuntimeException thrown by the call itself gets the same error reply as a
                // failure reported through the Result.
                reply.h(wrapError(e));
            }
        });
        messenger.setMessageHandler(PREFIX + "openFiles", (message, reply) -> {
            List<?> args = (List<?>) message;
            List<?> allowedTypes = (List<?>) args.get(1);
            try {
                api.openFiles((String) args.get(0), mimeTypes(allowedTypes), extensions(allowedTypes), new HostApi.Result<List<FileResponse>>() {
                    @Override
                    public void success(List<FileResponse> value) {
                        // Each response is turned into its list form, and the whole list is
                        // wrapped once, giving [[file1, file2]].
                        List<Object> files = new ArrayList<>();
                        for (FileResponse file : value) {
                            files.add(toList(file));
                        }
                        reply.h(Collections.singletonList(files));
                    }

                    @Override
                    public void error(Throwable error) {
                        reply.h(wrapError(error));
                    }
                });
            } catch (RuntimeException e) {
                reply.h(wrapError(e));
            }
        });
        messenger.setMessageHandler(PREFIX + "getDirectoryPath", (message, reply) -> {
            List<?> args = (List<?>) message;
            try {
                api.getDirectoryPath((String) args.get(0), new HostApi.Result<String>() {
                    @Override
                    public void success(String value) {
                        // The path goes out as it is, so a null path becomes [null].
                        reply.h(Collections.singletonList(value));
                    }

                    @Override
                    public void error(Throwable error) {
                        reply.h(wrapError(error));
                    }
                });
            } catch (RuntimeException e) {
                reply.h(wrapError(e));
            }
        });
    }

    /** The allowed types are FileTypes in list form: [mimeTypes, extensions], or null for any type. */
    @SuppressWarnings("unchecked")
    private static List<String> mimeTypes(List<?> allowedTypes) {
        // Element 0 is the MIME type list and element 1 the extension list; the casts are
        // unchecked, so a wrong element type fails only where the strings are used.
        return allowedTypes == null ? Collections.emptyList() : (List<String>) allowedTypes.get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<String> extensions(List<?> allowedTypes) {
        return allowedTypes == null ? Collections.emptyList() : (List<String>) allowedTypes.get(1);
    }

    private static List<Object> toList(FileResponse file) {
        if (file == null) {
            return null;
        }
        // The field order is fixed: path, mimeType, name, size and bytes, then null when there is
        // no native exception and an empty list otherwise.
        return Arrays.asList(file.path, file.mimeType, file.name, file.size, file.bytes,
                file.fileSelectorNativeException == null ? null : Collections.emptyList());
    }

    private static List<Object> wrapError(Throwable error) {
        // Example: new IllegalStateException("x") becomes ["IllegalStateException",
        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(error));
    }
}
