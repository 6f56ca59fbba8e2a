// Stand-in for a library internal, under the name the merged code uses.
package characteristics;

public interface CharacteristicsWrapper {

}
