/*
 * Gives static entry points to platform imaging and camera calls: a type check on a decoder
 * source, two ImageDecoder settings, and construction of a camera2 SessionConfiguration.
 */
package app.imaging;

import android.graphics.ImageDecoder;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import session.SessionCallback;

public abstract class DecoderCompat {
   public static final void checkSource(Object source) {
      // Throws ClassCastException when the object is not an ImageDecoder.Source.
      ImageDecoder.Source checked = (ImageDecoder.Source) source;
   }

   public static final void disableMemoryLimit(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(0);
   }

   public static final void setSoftwareAllocator(ImageDecoder decoder) {
      // The value 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
      decoder.setAllocator(1);
   }

   public static final SessionConfiguration createSessionConfiguration(int sessionType, ArrayList outputConfigs, Executor executor, SessionCallback callback) {
      return new SessionConfiguration(sessionType, outputConfigs, executor, callback);
   }
}
