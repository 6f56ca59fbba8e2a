// Stand-in for kotlinx.coroutines.channels.SendChannel (d = close), under the name the merged code uses.
package ha;

public interface b_2 {
    boolean d(Throwable cause);
}
