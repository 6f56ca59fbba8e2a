// Stand-in for the camera plug-in's capture quality, under the name the merged code uses.
package app.notify;

public class Quality {
}
