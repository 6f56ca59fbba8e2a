// Stand-in for a camera-pipe init job body, under the name the merged code uses.
package app.flash;

public class InitJobBody {
}
