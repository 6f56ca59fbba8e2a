// Stand-in for com.google.android.gms.tasks.OnFailureListener (Play services Tasks), under the name the merged code uses.
package d6;

public interface e_2 {
    void onFailure(Exception e);
}
