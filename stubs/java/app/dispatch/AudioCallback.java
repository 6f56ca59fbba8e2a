// Stand-in for a library internal, under the name the merged code uses.
package app.dispatch;

public interface AudioCallback {

}
