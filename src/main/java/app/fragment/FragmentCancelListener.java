/*
 * Dialog cancel callback that keeps a fragment reference; onCancel does nothing with the event.
 */
package app.fragment;

import android.content.DialogInterface;

public final class FragmentCancelListener implements DialogInterface.OnCancelListener {

    public final Fragment fragment;

    public FragmentCancelListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
