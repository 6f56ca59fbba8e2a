// Stand-in for a library internal, under the name the merged code uses.
package output;

public enum PrintAction {
  FULL, STANDARD, STANDARD_DUAL, BASIC, GENERIC, GENERIC_OTHER;
}
