/*
 * Sets the shared ready flag when a sample load finishes: true for status 0, false otherwise,
 * ignoring callbacks from pools that are not the current state.soundPool.
 */
package app.printer2;

import android.media.SoundPool;

import app.fragment.MobileUtilityHandler;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final MobileUtilityHandler state;

    public SoundLoadListener(MobileUtilityHandler state) {
        this.state = state;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sample, int status) {
        if (pool == state.soundPool) {
            state.ready = status == 0;
        }
    }

}
