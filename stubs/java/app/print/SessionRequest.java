// Stand-in for the camera plug-in's session request that PrintTask kind 0 hands to PrintSession (nothing constructs that kind).
package app.print;

public interface SessionRequest {
}
