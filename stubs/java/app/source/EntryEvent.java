// Stand-in for a library internal, under the name the merged code uses.
package app.source;

public interface EntryEvent {

}
