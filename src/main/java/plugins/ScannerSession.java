/*
 * Exposes the scanner plug-in's mutable state as public fields, so the activity can read and reset
 * them directly. Call handling and session teardown are left to the concrete subclass.
 */
package plugins;

import async.TaskHandle;
import channel.ChannelCall;
import channel.ChannelResult;
import common.ValuePair;
import kotlinx.coroutines.CoroutineScope;

/**
 * The scanner plug-in as MainActivity holds it: the state its lifecycle code reads and resets, and
 * the call entry it replays after the permission dialog. The plug-in itself (app.printer2's
 * ScannerPlugin) supplies the behaviour.
 */
public abstract class ScannerSession {
    /** Request code of the plug-in's Bluetooth permission request. */
    public final int permissionRequestCode = 22904;
    /** Once closed, every later call is refused. */
    public boolean closed;
    /** Bumped whenever an operation supersedes earlier ones. */
    public int generation;
    /**
     * The task handle of the plug-in's current operation, a public field the activity code can
     * read or replace.
     */
    public TaskHandle operationJob;
    /** The call (first) and its result (second) waiting for the permission dialog. */
    public ValuePair pendingCall;
    /** Scope of the plug-in's coroutines, on the main thread. */
    public CoroutineScope scope;

    /**
     * Channel calls enter here, both live ones and the call replayed from pendingCall together
     * with its stored result.
     */
    public abstract void onMethodCall(ChannelCall call, ChannelResult result);

    /** Stops discovery and closes the scanner session, as the plug-in's reset does. */
    public abstract void closeSession();
}
