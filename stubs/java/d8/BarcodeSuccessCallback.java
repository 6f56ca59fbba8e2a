// Stand-in for the scanner plug-in's barcode-success callback.
package d8;

public interface BarcodeSuccessCallback {
  Object f(Object value);
}
