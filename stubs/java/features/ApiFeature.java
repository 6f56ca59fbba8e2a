// Stand-in for com.google.android.gms.common.Feature (Play services), under the name the merged code uses.
package features;

public final class ApiFeature {
}
