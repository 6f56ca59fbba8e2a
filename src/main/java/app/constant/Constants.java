/*
 * Exposes one shared Codec instance, created once when the class loads.
 */
package app.constant;

import common.Marker;
import crypto.mac.Codec;

public abstract class Constants implements Marker {
    public static final Codec codec = new Codec(8);
}
