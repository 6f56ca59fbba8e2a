// Stand-in for AppCompat's font-loaded callback, under the name the merged code uses.
package h;

public interface e_2 {
  void b(android.graphics.Typeface typeface);
}
