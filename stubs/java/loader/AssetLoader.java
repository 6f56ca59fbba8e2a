// Stand-in for Flutter's FlutterLoader: config.assetsPath is the folder of the app's assets that holds the Flutter assets.
package loader;

public class AssetLoader {
    public final Config config = new Config("flutter_assets");

    /** Stand-in for FlutterApplicationInfo. */
    public static final class Config {
        public final String assetsPath;

        public Config(String assetsPath) {
            this.assetsPath = assetsPath;
        }
    }
}
