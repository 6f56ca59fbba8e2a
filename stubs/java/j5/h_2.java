// Stand-in for a library internal, under the name the merged code uses.
package j5;

public class h_2 {

}
