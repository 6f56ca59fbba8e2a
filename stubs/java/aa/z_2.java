// Stand-in for kotlinx.coroutines.channels.SendChannel (k = trySend), under the name the merged code uses.
package aa;

public interface z_2 {
    Object k(Object element);
}
