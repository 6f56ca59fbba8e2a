// Stand-in for a kotlinx.coroutines atomic counter (AtomicIntegerFieldUpdater over its value), under the name the merged code uses.
package x9;

public class b_2 {
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<b_2> b =
            java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(b_2.class, "value");

    public volatile int value;

    public b_2(int initial) {
        this.value = initial;
    }
}
