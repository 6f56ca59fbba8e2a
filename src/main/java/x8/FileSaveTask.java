package x8;

/** The file-save task kinds under the name the PDF adapter and the BLE transport use. */
public class FileSaveTask extends app.files.FileSaveTask {
    public FileSaveTask(Object target, int kind) {
        super(target, kind);
    }

    public FileSaveTask(int kind, Object target, Object argument) {
        super(kind, target, argument);
    }
}
