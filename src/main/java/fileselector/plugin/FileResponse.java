/*
 * Holds the result of a file pick in final fields: path, mime type, name, size, content bytes and
 * a native exception. equals and hashCode both run through DeepEquality over the same six fields,
 * so equal objects hash alike. toString prints the bytes element by element.
 */
package fileselector.plugin;

import java.util.Arrays;

import app.camera2.Utils;

import app.encoding.DeepEquality;

public final class FileResponse {
    public final String path;
    public final byte[] bytes;
    public final FileSelectorNativeException fileSelectorNativeException;
    public final String mimeType;
    public final String name;
    public final long size;

    public FileResponse(String path, String mimeType, String name, long size, byte[] bytes, FileSelectorNativeException exception) {
        this.path = path;
        this.mimeType = mimeType;
        this.name = name;
        this.size = size;
        this.bytes = bytes;
        this.fileSelectorNativeException = exception;
    }

    public final boolean equals(Object obj) {
        // The other object must have exactly the class FileResponse. Comparing an object with
        // itself returns true at once, without comparing fields.
        if (obj != null && obj.getClass().equals(FileResponse.class)) {
            if (this != obj) {
                FileResponse other = (FileResponse) obj;
                return DeepEquality.equal(this.path, other.path) 
                    && DeepEquality.equal(this.mimeType, other.mimeType) 
                    && DeepEquality.equal(this.name, other.name) 
                    && DeepEquality.equal(this.size, other.size) 
                    && DeepEquality.equal(this.bytes, other.bytes) 
                    && DeepEquality.equal(this.fileSelectorNativeException, other.fileSelectorNativeException);
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The seed is the class hash times 31. Each field in turn, path first, is added and the
        // sum is multiplied by 31. The exception's hash is added last, with no final multiply.
        int i = FileResponse.class.hashCode() * 31;
        return DeepEquality.hash(this.fileSelectorNativeException)
                + ((DeepEquality.hash(this.bytes) + ((DeepEquality.hash(this.size) + ((DeepEquality.hash(this.name)
                + ((DeepEquality.hash(this.mimeType) + ((DeepEquality.hash(this.path) + i) 
                * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Arrays.toString shows contents such as [1, 2], or the text null when bytes is null.
        String arraysToString = Arrays.toString(this.bytes);
        arraysToString.getClass();
        return Utils.concat5("FileResponse(path=", this.path, ", mimeType=", this.mimeType, ", name=") + this.name + ", size=" + this.size + ", bytes=" + arraysToString + ", fileSelectorNativeException=" + this.fileSelectorNativeException + ")";
    }
}
