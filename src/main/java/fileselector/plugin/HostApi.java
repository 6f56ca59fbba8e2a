/*
 * Declares the three picker calls the channel side invokes. Each method returns at once and gives
 * its answer later through the Result it was handed, either by success or by error. The filters
 * and initial directory are passed through to the picker as given.
 */
package fileselector.plugin;

import java.util.List;

/**
 * The file selector's pigeon host API: each method starts the system picker and answers once the
 * picker returns. A cancelled picker answers null (one file, a directory) or an empty list.
 */
public interface HostApi {
    /**
     * A field declared in an interface is implicitly public, static and final, so every
     * implementer shares this one registrar.
     */
    ApiRegistrar registrar = new ApiRegistrar();

    /** Picks one file; the filters are mime types and file extensions, either may be empty. */
    void openFile(String initialDirectory, List<String> mimeTypes, List<String> extensions, Result<FileResponse> result);

    /** Picks any number of files with the same filters. */
    void openFiles(String initialDirectory, List<String> mimeTypes, List<String> extensions, Result<List<FileResponse>> result);

    /** Picks a directory and answers its URI. */
    void getDirectoryPath(String initialDirectory, Result<String> result);

    /** The answer of one call. */
    interface Result<T> {
        void success(T value);

        void error(Throwable error);
    }
}
