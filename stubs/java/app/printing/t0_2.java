// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public enum t0_2 {
  INACTIVE, ACTIVE_NON_STREAMING;
}
