/*
 * Defines immutable rules that transform payloads, as a sealed set of byte-based variants. The
 * companion factories turn String arguments into US-ASCII bytes. Byte-array rules check their
 * input through the DataRuleKt helpers, store a private copy and hand out fresh copies from their
 * getters, so no caller can change a rule after it is built. Their equals, hashCode and toString
 * work on array contents, which gives them the same value semantics the data-class hide rules get
 * for free.
 */
package com.weltetra.scannersdk.model

import com.weltetra.scannersdk.model.DataRuleKt.validateAffix
import com.weltetra.scannersdk.model.DataRuleKt.validateByteValue
import com.weltetra.scannersdk.model.DataRuleKt.validateReplaceSource
import com.weltetra.scannersdk.model.DataRuleKt.validateReplaceTarget

/** Rules that transform character or raw-byte payloads. */
sealed interface DataRule {
    companion object {
        /**
         * String factories encode with US-ASCII, so characters outside that set do not keep their
         * typed form; pass a ByteArray when exact bytes matter.
         */
        fun prefix(prefix: String): DataRule = SetPrefix(prefix.toByteArray(Charsets.US_ASCII))

        fun prefix(prefix: ByteArray): DataRule = SetPrefix(prefix)

        fun suffix(suffix: String): DataRule = SetSuffix(suffix.toByteArray(Charsets.US_ASCII))

        fun suffix(suffix: ByteArray): DataRule = SetSuffix(suffix)

        fun replace(source: String, target: String): DataRule =
            Replace(source.toByteArray(Charsets.US_ASCII), target.toByteArray(Charsets.US_ASCII))

        fun replace(source: ByteArray, target: ByteArray): DataRule = Replace(source, target)

        fun hideStart(length: Int): DataRule = HideStart(length)

        fun hideMiddle(start: Int, length: Int): DataRule = HideMiddle(start, length)

        fun hideEnd(length: Int): DataRule = HideEnd(length)
    }

    class SetPrefix(bytes: ByteArray) : DataRule {
        /**
         * Validation runs before the copy, and the copy stops later writes to the caller's array
         * from changing this rule.
         */
        private val value: ByteArray = validateAffix(bytes, "prefix").copyOf()

        /**
         * Each read returns a new copy, so changing the result leaves the rule intact.
         */
        val bytes: ByteArray get() = value.copyOf()

        override fun equals(other: Any?): Boolean =
            other is SetPrefix && value.contentEquals(other.value)

        override fun hashCode(): Int = value.contentHashCode()

        override fun toString(): String = "SetPrefix(bytes=${value.contentToString()})"
    }

    class SetSuffix(bytes: ByteArray) : DataRule {
        private val value: ByteArray = validateAffix(bytes, "suffix").copyOf()

        val bytes: ByteArray get() = value.copyOf()

        override fun equals(other: Any?): Boolean =
            other is SetSuffix && value.contentEquals(other.value)

        override fun hashCode(): Int = value.contentHashCode()

        override fun toString(): String = "SetSuffix(bytes=${value.contentToString()})"
    }

    class Replace(source: ByteArray, target: ByteArray) : DataRule {
        private val sourceValue: ByteArray = validateReplaceSource(source).copyOf()
        /**
         * The target is checked against the already-copied source, so the source must pass its own
         * check first.
         */
        private val targetValue: ByteArray = validateReplaceTarget(sourceValue, target).copyOf()

        val source: ByteArray get() = sourceValue.copyOf()
        val target: ByteArray get() = targetValue.copyOf()

        override fun equals(other: Any?): Boolean =
            other is Replace && sourceValue.contentEquals(other.sourceValue) &&
                targetValue.contentEquals(other.targetValue)

        /**
         * Both contents are combined with weight 31, so Replace(a, b) and Replace(b, a) usually
         * hash differently.
         */
        override fun hashCode(): Int =
            31 * sourceValue.contentHashCode() + targetValue.contentHashCode()

        override fun toString(): String =
            "Replace(source=${sourceValue.contentToString()}, target=${targetValue.contentToString()})"
    }

    data class HideStart(val length: Int) : DataRule {
        init {
            validateByteValue(length, "length")
        }
    }

    /**
     * Start and length both go through the same check that the other hide rules use for their
     * length.
     */
    data class HideMiddle(val start: Int, val length: Int) : DataRule {
        init {
            validateByteValue(start, "start")
            validateByteValue(length, "length")
        }
    }

    data class HideEnd(val length: Int) : DataRule {
        init {
            validateByteValue(length, "length")
        }
    }
}
