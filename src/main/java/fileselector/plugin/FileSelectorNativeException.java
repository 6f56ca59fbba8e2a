package fileselector.plugin;

/** The pigeon data class a FileResponse carries for a failure on the platform side; it holds no fields. */
public final class FileSelectorNativeException {
}
