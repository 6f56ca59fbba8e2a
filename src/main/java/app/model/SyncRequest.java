/*
 * A subclass that passes account, base URL and token unchanged to common.SyncRequest's
 * constructor.
 */
package app.model;

/** The message-sync request as the sync task reads it; one value type with common.SyncRequest. */
public class SyncRequest extends common.SyncRequest {
    public SyncRequest(String account, String baseUrl, String token) {
        super(account, baseUrl, token);
    }
}
