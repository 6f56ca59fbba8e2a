// Stand-in for Flutter's MethodChannel.Result as onResult (success), onError (error) and onDone (notImplemented).
package callback;

public interface Listener {
    void onResult(Object result);

    void onError(String errorCode, String errorMessage, Object errorDetails);

    void onDone();
}
