// Stand-in for Flutter's FlutterPlugin: told when it is added to and removed from the engine.
package flutter.binding;

public interface EnginePlugin {
    void onAttachedToEngine(EngineBinding binding);

    void onDetachedFromEngine(EngineBinding binding);
}
