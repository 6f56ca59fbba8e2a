// Stand-in for the latch listener of com.google.android.gms.tasks.Tasks.await (kind 18 of a class R8 merged).
package a1;

import java.util.concurrent.CountDownLatch;

import d6.OnCanceledListener;
import d6.OnFailureListener;
import d6.OnSuccessListener;

public final class AwaitListener implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int a;
    public final Object b = new CountDownLatch(1);

    public AwaitListener(int kind) {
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
