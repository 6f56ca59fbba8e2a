// Stand-in for kotlin.Unit, under the name the merged code uses.
package app.lang;

public interface Unit {
    Unit INSTANCE = c9.n_2.a;
}
