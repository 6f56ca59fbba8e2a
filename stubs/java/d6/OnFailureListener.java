// Stand-in for com.google.android.gms.tasks.OnFailureListener (Play services Tasks).
package d6;

public interface OnFailureListener {
    void onFailure(Exception e);
}
