// Stand-in for Flutter's FlutterInjector under this multi-role name: instance().first is the FlutterLoader; also AndroidX Fragment.AnimationInfo (kind 15) and FragmentManager's dispatch.
package support;

import java.util.concurrent.Executors;

import inject.Injector;
import loader.AssetLoader;

public class Manager extends Injector {
    private static Manager instance;

    public Object first;
    public Object second;
    public Object third;

    private Manager(AssetLoader loader) {
        super(Executors.newCachedThreadPool());
        this.first = loader;
    }

    /** Fragment.AnimationInfo (kind 15): first, second and third hold its transitions. */
    public Manager(int kind, boolean flag) {
        super(null);
    }

    /** FragmentManager: passes a configuration change on to its fragments; this one holds none. */
    public void onConfigurationChanged(boolean recursive) {
    }

    /** FragmentManager: passes low memory on to its fragments; this one holds none. */
    public void onLowMemory(boolean recursive) {
    }

    public static synchronized Manager instance() {
        if (instance == null) {
            instance = new Manager(new AssetLoader());
        }
        return instance;
    }
}
