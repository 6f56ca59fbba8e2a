// Stand-in for androidx.fragment.app.Fragment with DialogFragment's dialog fields (AndroidX), under the name the merged code uses.
package app.fragment;

import android.content.DialogInterface;

import support.Manager;

public class Fragment {
    /** Marks a transition left at its default. */
    public static final Object DEFAULT_TRANSITION = new Object();

    public DialogInterface.OnDismissListener dismissListener = new FragmentDismissListener(this);
    public Manager animationInfo;
    public boolean showsDialog;
}
