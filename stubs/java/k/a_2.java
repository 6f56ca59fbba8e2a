// Stand-in for androidx.arch.core's Function, under the name the merged code uses.
package k;

public interface a_2 {
  Object apply_2(Object input);
}
