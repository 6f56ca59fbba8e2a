/*
 * Dialog dismiss callback that holds a fragment; onDismiss ignores its dialog argument and changes
 * no state.
 */
package app.fragment;

import android.content.DialogInterface;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {

    public final Fragment fragment;

    public FragmentDismissListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
