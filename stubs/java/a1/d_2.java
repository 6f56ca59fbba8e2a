// Stand-in for the latch listener of com.google.android.gms.tasks.Tasks.await (kind 18 of a class R8 merged), under the name the merged code uses.
package a1;

import java.util.concurrent.CountDownLatch;

import d6.OnCanceledListener;
import d6.e_2;
import d6.f;

public final class d_2 implements f, e_2, OnCanceledListener {
    public final int a;
    public final Object b = new CountDownLatch(1);

    public d_2(int kind) {
        this.a = kind;
    }

    @Override
    public void a(Object result) {
        ((CountDownLatch) b).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) b).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) b).countDown();
    }
}
