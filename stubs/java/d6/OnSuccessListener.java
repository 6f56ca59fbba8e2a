// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Play services Tasks).
package d6;

public interface OnSuccessListener {
    void a(Object result);
}
