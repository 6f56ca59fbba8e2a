// Stand-in for CallbackToFutureAdapter.Resolver, under the name the merged code uses: attaches a completer, returns a debug tag.
package l1;

public interface j_2 {
  Object B(i_2 completer);
}
