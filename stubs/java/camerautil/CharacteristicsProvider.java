// Stand-in for a library internal, under the name the merged code uses.
package camerautil;

public interface CharacteristicsProvider {

}
