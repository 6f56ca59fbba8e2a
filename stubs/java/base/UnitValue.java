// Stand-in for kotlin.Unit, under the name the merged code uses.
package base;

public interface UnitValue {
    UnitValue INSTANCE = c9.n_2.a;
}
