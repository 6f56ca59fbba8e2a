// Stand-in for kotlin.Unit, under the name the merged code uses.
package runtime;

public interface Done {
    Done INSTANCE = c9.n_2.a;
}
