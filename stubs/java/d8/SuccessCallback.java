// Stand-in for the scanner plug-in's second success callback.
package d8;

public interface SuccessCallback {
  Object f(Object value);
}
