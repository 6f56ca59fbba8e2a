// Stand-in for the file-selector plug-in's pigeon error data class, under the name the merged code uses; the tree reads none of its members.
package fileselector.plugin;

public final class FileSelectorNativeException {
}
