/*
 * Accepts a channel call that asks to save a list of image paths, admits only one request at a
 * time, and hands it to a single background thread. While a request is pending or saving is set,
 * new calls are answered as busy. On Android 9 and earlier without write-storage permission, the
 * call asks for that permission and returns without starting work, so the request stays pending.
 * complete sends an error only for the request that is still pending, then clears it.
 */
package app.printer2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.normefen.normefen_app.MainActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.printing.DispatchTask;

public final class ImageSaveBridge implements s8.o_2 {
    public final Activity context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final int requestId = 22855;
    public SaveRequest pending;
    public volatile boolean saving;

    public ImageSaveBridge(MainActivity context) {
        this.context = context;
    }

    @Override
    public void s(s8.n_2 call, s8.p_2 result) {
        if (!call.a.equals("saveImages")) {
            ((k7.h_2) result).a();
            return;
        }
        // Either flag blocks a new call, so a second call fails while the first is waiting for
        // permission or still being saved.
        if (saving || pending != null) {
            ((k7.h_2) result).b("BUSY", "请先完成当前图片保存", null);
            return;
        }
        List<String> values = (List<String>) call.a("paths");
        // Accepts 1 to 500 paths; a null, empty or 501-entry list is rejected before anything is
        // stored.
        if (values == null || values.isEmpty() || values.size() > 500) {
            ((k7.h_2) result).b("INVALID_IMAGES", "打印图片数量无效", null);
            return;
        }
        pending = new SaveRequest(values, (k7.h_2) result);
        // Only API 28 and below need the runtime storage permission; newer versions go straight to
        // the executor.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            try {
                context.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestId);
            } catch (Exception ignored) {
                // If the request itself throws, the pending request is answered at once with a
                // permission error and cleared.
                complete(pending, "PHOTO_PERMISSION", "无法申请相册保存权限，请使用分享或在系统设置中允许存储权限");
            }
            return;
        }
        executor.execute(new DispatchTask(
                9,
                this,
                pending));
    }

    public void complete(SaveRequest request, String code, String message) {
        // The identity check keeps a stale or already answered request from replying twice.
        if (pending == request) {
            pending = null;
            request.result.b(code, message, null);
        }
    }


}
