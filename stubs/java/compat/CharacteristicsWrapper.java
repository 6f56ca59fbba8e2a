// Stand-in for a library internal, under the name the merged code uses.
package compat;

public interface CharacteristicsWrapper {

}
