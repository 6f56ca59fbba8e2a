// Stand-in for Flutter's PlatformMessageHandler (the engine's interface to the messenger); the printer handler implements none of its methods.
package printer.bluetooth;

public interface PlatformMessageHandler {
}
