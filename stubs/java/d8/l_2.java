// Stand-in for the scanner plug-in's second success callback, under the name the merged code uses.
package d8;

public interface l_2 {
  Object f(Object value);
}
