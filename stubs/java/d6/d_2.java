// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Play services Tasks), under the name the merged code uses.
package d6;

public interface d_2 {
    void onComplete(i_2 task);
}
