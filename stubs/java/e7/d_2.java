// Stand-in for com.google.firebase.encoders.ObjectEncoder (a third copy merged into the app), under the name the merged code uses.
package e7;

public interface d_2 extends encoding.Encoder {
}
