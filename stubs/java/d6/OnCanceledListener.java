// Stand-in for com.google.android.gms.tasks.OnCanceledListener (Play services Tasks); the merged code never names it.
package d6;

public interface OnCanceledListener {
    void onCanceled();
}
