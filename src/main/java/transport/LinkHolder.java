/*
 * Carries one ContinuationLink that is set at construction and cannot be swapped later.
 */
package transport;

/** A holder of a printer link (ScanContinuation kind 6 reads it until it comes back empty). */
public class LinkHolder {
    public final ContinuationLink link;

    public LinkHolder(ContinuationLink link) {
        this.link = link;
    }
}
