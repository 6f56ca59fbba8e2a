package com.weltetra.scannersdk.model

/**
 * Reports events dropped from an event stream.
 *
 * - `droppedCount` = number of dropped events.
 * - `timestampMs` = wall clock time, defaulting to the time of creation.
 */
data class EventOverflow(
    val source: Source,
    val droppedCount: Long,
    val timestampMs: Long = System.currentTimeMillis(),
) {
    /**
     * Stream the dropped events came from; SCAN is the only defined value.
     */
    enum class Source {
        /** Dropped from the scan event stream. */
        SCAN,
    }
}
