// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Play services Tasks).
package d6;

public interface OnCompleteListener {
    void onComplete(Task task);
}
