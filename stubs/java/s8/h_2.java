// Stand-in for Flutter's EventChannel.StreamHandler as the orientation tracker implements it: n = onListen(sink), onCancel.
package s8;

public interface h_2 {
    void n(g_2 sink);

    void onCancel();
}
