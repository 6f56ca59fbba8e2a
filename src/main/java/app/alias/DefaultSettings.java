/*
 * Holds one Callback, built with the argument 2, as its public limits field.
 */
package app.alias;

import support.Callback;

public final class DefaultSettings {
   public final Callback limits = new Callback(2);

}
