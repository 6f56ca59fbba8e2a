// Stand-in for kotlinx.coroutines.channels.ProducerScope marker, under the name the merged code uses.
package ha;

public interface a_2 {
}
