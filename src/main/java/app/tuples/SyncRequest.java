/*
 * Adds no state or behaviour: every field and method comes from app.model.SyncRequest.
 */
package app.tuples;

/** The message-sync request as NotificationHelper builds it; one value type with common.SyncRequest. */
public class SyncRequest extends app.model.SyncRequest {
    public SyncRequest(String account, String baseUrl, String token) {
        super(account, baseUrl, token);
    }
}
