// Stand-in for a library internal, under the name the merged code uses.
package scheduling;

public class Scheduler {

}
