// Stand-in for androidx.core.util.Consumer, under the name the merged code uses.
package w1;

public interface a_2 {
  void accept(Object value);
}
