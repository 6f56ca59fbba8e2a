// Stand-in for Flutter's FlutterRenderer: the engine's texture registry, handing out surfaces backed by a SurfaceTexture.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicLong;

import io.flutter.view.TextureRegistry;
import io.flutter.view.v_2;

public class l_2 implements TextureRegistry {
    private final AtomicLong nextId = new AtomicLong();

    @Override
    public SurfaceProducer c(v_2 lifecycle) {
        return new Producer(nextId.getAndIncrement());
    }

    static final class Producer implements SurfaceProducer {
        private final long id;
        private Callback callback;
        private int width;
        private int height;
        private SurfaceTexture texture;
        private Surface surface;

        Producer(long id) {
            this.id = id;
        }

        @Override
        public long id() {
            return id;
        }

        @Override
        public boolean handlesCropAndRotation() {
            return false;
        }

        @Override
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public synchronized void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            if (texture != null) {
                texture.setDefaultBufferSize(width, height);
            }
        }

        @Override
        public synchronized Surface getSurface() {
            if (surface == null) {
                texture = new SurfaceTexture((int) id);
                texture.setDefaultBufferSize(width, height);
                surface = new Surface(texture);
            }
            return surface;
        }
    }
}
