/*
 * Extends LabelBuilder with one abstract accessor through which subclasses supply their label
 * bytes.
 */
package app.render;

/** A prepared label: its bytes up to, not including, the closing print command. */
public abstract class LabelGenerator extends app.label.LabelBuilder {
    public abstract byte[] body();
}
