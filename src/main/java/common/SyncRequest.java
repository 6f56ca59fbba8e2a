/*
 * A plain value object: all three fields are fixed at construction, and both equality and hashing
 * use all three, so it works as a map key or set member.
 */
package common;

import java.util.Objects;

/**
 * The stored message-sync credentials one sync request uses: account, server base URL and token.
 * Two requests are equal when all three values are equal, so a request can be compared with the
 * credentials read again later.
 */
public class SyncRequest {
    public final String account;
    public final String baseUrl;
    public final String token;

    public SyncRequest(String account, String baseUrl, String token) {
        this.account = account;
        this.baseUrl = baseUrl;
        this.token = token;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SyncRequest)) return false;
        SyncRequest other = (SyncRequest) object;
        // Objects.equals treats two nulls as equal, so requests with a missing token still compare
        // equal when everything else matches.
        return Objects.equals(account, other.account)
                && Objects.equals(baseUrl, other.baseUrl)
                && Objects.equals(token, other.token);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal requests always have equal hash
        // codes.
        return Objects.hash(account, baseUrl, token);
    }

    @Override
    public String toString() {
        // The token is a secret and is left out.
        return "SyncRequest(account=" + account + ", baseUrl=" + baseUrl + ")";
    }
}
