// Stand-in for kotlinx.coroutines.Job (a Job subtype; u = join), under the name the merged code uses.
package y9;

public interface g0_2 extends n1_2 {
}
