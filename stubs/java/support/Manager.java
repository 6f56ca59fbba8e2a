// Stand-in for Flutter's FlutterInjector under this multi-role name: instance().first is the FlutterLoader.
package support;

import java.util.concurrent.Executors;

import inject.Injector;
import loader.AssetLoader;

public class Manager extends Injector {
    private static Manager instance;

    public Object first;

    private Manager(AssetLoader loader) {
        super(Executors.newCachedThreadPool());
        this.first = loader;
    }

    public static synchronized Manager instance() {
        if (instance == null) {
            instance = new Manager(new AssetLoader());
        }
        return instance;
    }
}
