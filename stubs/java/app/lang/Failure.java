// Stand-in for kotlin.Result.Failure, under the name the merged code uses.
package app.lang;

public class Failure extends c9.h_2 {
    public Failure(Throwable exception) {
        super(exception);
    }
}
