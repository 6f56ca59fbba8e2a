/*
 * Builds a table indexed by CameraState ordinal that maps CLOSED, OPENING, OPEN, CLOSING and
 * PENDING_OPEN to 1 through 5, so a state can be switched on by number. A constant missing at run
 * time raises NoSuchFieldError, which is caught, and its slot stays 0.
 */
package app.camera2;

import app.core.CameraState;

public abstract class GraphStateSwitchMap {
    public static final int[] $SwitchMap$app$core$CameraState;

    static {
        int[] ordinals = new int[CameraState.values().length];
        try {
            ordinals[CameraState.CLOSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CameraState.OPENING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CameraState.OPEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CameraState.CLOSING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CameraState.PENDING_OPEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$core$CameraState = ordinals;
    }
}
