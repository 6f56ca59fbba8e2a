// Stand-in for kotlin.Unit, under the name the merged code uses.
package core;

public interface Unit {
    Unit INSTANCE = c9.n_2.a;
}
