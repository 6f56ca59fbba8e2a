// Stand-in for Flutter's MethodChannel under the name NotificationBridge keeps it.
package s8;

public interface i_2 {
}
