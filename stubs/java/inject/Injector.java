// Stand-in for Flutter's FlutterInjector (its executor); the one instance is support.Manager.instance().
package inject;

import support.Manager;

public class Injector {
    public final Object executorService;

    protected Injector(Object executorService) {
        this.executorService = executorService;
    }

    public static Injector instance() {
        return Manager.instance();
    }
}
