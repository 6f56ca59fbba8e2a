// Stand-in for a library internal, under the name the merged code uses.
package output;

public class PrintAction {
  public static output.PrintAction FULL;
  public static output.PrintAction STANDARD;
  public static output.PrintAction STANDARD_DUAL;
  public static output.PrintAction BASIC;
  public static output.PrintAction GENERIC;
  public static output.PrintAction GENERIC_OTHER;
}
