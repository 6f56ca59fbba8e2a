// Stand-in for com.google.firebase.encoders.ObjectEncoder (a second copy merged into the app), under the name the merged code uses.
package app.encoders;

public interface Encoder extends encoding.Encoder {
}
