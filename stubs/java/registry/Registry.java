// Stand-in for Flutter's PlatformViewRegistry; plug-ins only keep it, no platform views exist here.
package registry;

public final class Registry {
}
