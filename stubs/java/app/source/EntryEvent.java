// Stand-in for a CameraX map-change event, under the name the merged code uses.
package app.source;

public class EntryEvent {
}
