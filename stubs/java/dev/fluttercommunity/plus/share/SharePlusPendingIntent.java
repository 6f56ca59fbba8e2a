// Stand-in for a library internal, under the name the merged code uses.
package dev.fluttercommunity.plus.share;

public interface SharePlusPendingIntent {

}
