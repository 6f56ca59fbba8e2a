// Stand-in for Flutter's FlutterActivity: a plain Activity that makes the in-process engine and lets a subclass configure it.
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** A lifecycle owner (androidx.lifecycle.r_2), as FlutterActivity is. */
public class HostActivity extends Activity implements androidx.lifecycle.r_2 {
    public static int defaultValue;

    private Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new Engine(this);
        engine.attachToActivity(this);
        configureFlutterEngine(engine);
    }

    /** Called once the engine exists; subclasses add their channels and plug-ins here. */
    public void configureFlutterEngine(Engine engine) {
    }

    public Engine getEngine() {
        return engine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (engine != null) {
            engine.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (engine != null) {
            engine.destroy();
        }
        super.onDestroy();
    }
}
