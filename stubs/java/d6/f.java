// Stand-in for com.google.android.gms.tasks.OnSuccessListener (Play services Tasks), under the name the merged code uses.
package d6;

public interface f {
    void a(Object result);
}
