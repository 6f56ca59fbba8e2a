// Stand-in for Flutter's BinaryMessenger under the name the plug-in binding holds.
package messaging;

public interface Messenger extends BinaryMessenger {
}
