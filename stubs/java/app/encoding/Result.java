// Stand-in for kotlin.Result (boxed), under the name the merged code uses.
package app.encoding;

public final class Result extends c9.i_2 {
    private Result(Object value) {
        super(value);
    }

    public static Result of(Object value) {
        return new Result(value);
    }
}
