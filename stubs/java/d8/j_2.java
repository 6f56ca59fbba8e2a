// Stand-in for the scanner plug-in's barcode-success callback, under the name the merged code uses.
package d8;

public interface j_2 {
  Object f(Object value);
}
