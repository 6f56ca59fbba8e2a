/*
 * Runnable that acts on a fragment, with its kind choosing the work. Kind 0 sends a dismiss with a
 * null dialog to the fragment's dismiss listener. Other kinds act only on the fragment's existing
 * animation info.
 */
package app.fragment;

import support.Manager;

public final class FragmentTask implements Runnable {

    public final int kind;
    public final Fragment fragment;

    public FragmentTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Throws NullPointerException if the fragment has no dismiss listener set.
                fragment.dismissListener.onDismiss(null);
                break;
            default:
                if (fragment.animationInfo != null) {
                    if (fragment.animationInfo == null) {
                        fragment.animationInfo = new Manager(15, false);
                        Object obj = Fragment.DEFAULT_TRANSITION;
                        fragment.animationInfo.first = obj;
                        fragment.animationInfo.second = obj;
                        fragment.animationInfo.third = obj;
                    }
                    fragment.animationInfo.getClass();
                }
                break;
        }
    }
}
