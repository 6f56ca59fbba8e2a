// Stand-in for Flutter's MethodChannel.Result as the bridges call it: a() = notImplemented, b = error, c = success.
package s8;

public interface p_2 {
    void a();

    void b(String errorCode, String errorMessage, Object errorDetails);

    void c(Object result);
}
