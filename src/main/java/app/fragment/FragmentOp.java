/*
 * Plain mutable record pairing a command code and fragment with four animation values.
 */
package app.fragment;

public final class FragmentOp {

    public int command;
    public Fragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
}
