// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public interface Recording {
  Object getId();
  Object getSupplier();
}
