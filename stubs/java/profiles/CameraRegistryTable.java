// Stand-in for camera-video's quality-profile table, under the name the merged code uses: its label and the lazy map of profiles by camera key.
package profiles;

import java.util.LinkedHashMap;

public final class CameraRegistryTable {
  public static final String label = "QualityProfiles";
  public static final kotlin.Lazy allProfiles$delegate = kotlin.LazyKt.lazy(LinkedHashMap::new);

  private CameraRegistryTable() {
  }
}
