// Stand-in for com.google.common.base.Preconditions (Guava, a second shaded copy), under the name the merged code uses.
package app.notify;

public final class s_2 {
    private s_2() {
    }

    public static int a(int index, int size) {
        return Preconditions.checkIndex(index, size);
    }
}
