// Stand-in for Flutter's ActivityAware: a plug-in told when the engine's activity comes and goes.
package activity;

public interface ActivityHook {
    void onAttachedToActivity(ActivityBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityBinding binding);

    void onDetachedFromActivity();
}
