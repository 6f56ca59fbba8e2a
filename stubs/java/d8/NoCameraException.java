// Stand-in for the scanner plug-in's "no camera" exception.
package d8;

public class NoCameraException extends RuntimeException {
}
