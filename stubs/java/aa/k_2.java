// Stand-in for kotlinx.coroutines.channels.SendChannel (k = trySend), under the name the merged code uses.
package aa;

public interface k_2 {
    Object k(Object element);
}
