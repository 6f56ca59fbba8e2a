// Stand-in for com.google.android.gms.common.api.internal.RemoteCall (Play services), under the name the merged code uses.
package tasks;

public interface CallBody {
}
