// Stand-in for a camera-video recording entry, under the name the merged code uses: its id and its state LiveData.
package app.core;

public interface Recording {
  Object getId();

  androidx.lifecycle.a0_2 getSupplier();
}
