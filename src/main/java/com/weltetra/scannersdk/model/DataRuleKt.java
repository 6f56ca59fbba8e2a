/*
 * Holds the fallback labels for data rule kinds, a label lookup, and the byte-length and range
 * checks for rule parameters. Each validator returns its input when it passes, and returns null
 * after a helper call with a message when it does not. The replace validators share a 6-byte
 * budget between source and target, so the source is checked first and then the target against it.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

import c9.g_2;

import d9.v_2;

import java.util.Map;

import r8.n_2;

public final class DataRuleKt {
    /**
     * One key/default-text entry for each of the six DataRuleKind constants.
     */
    static final Map<DataRuleKind, DataRuleKindLabel> fallbackDataRuleKindLabels = v_2.c(new g_2[]{
            new g_2(DataRuleKind.SUFFIX, new DataRuleKindLabel("nsdk.data_rule_command_kind.suffix", "Suffix")),
            new g_2(DataRuleKind.PREFIX, new DataRuleKindLabel("nsdk.data_rule_command_kind.prefix", "Prefix")),
            new g_2(DataRuleKind.HIDE_END, new DataRuleKindLabel("nsdk.data_rule_command_kind.hide_end", "Hide End")),
            new g_2(DataRuleKind.HIDE_MIDDLE, new DataRuleKindLabel("nsdk.data_rule_command_kind.hide_middle", "Hide Middle")),
            new g_2(DataRuleKind.HIDE_START, new DataRuleKindLabel("nsdk.data_rule_command_kind.hide_start", "Hide Start")),
            new g_2(DataRuleKind.REPLACE, new DataRuleKindLabel("nsdk.data_rule_command_kind.replace", "Replace"))});

    /**
     * Label choice is left entirely to RuntimeDataRuleKindLabels.INSTANCE.
     */
    public static final DataRuleKindLabel localizedLabel(DataRuleKind dataRuleKind) {
        return RuntimeDataRuleKindLabels.INSTANCE.getLabel(dataRuleKind);
    }

    /**
     * Accepts affixes of 1 to 10 bytes and returns the same array. An empty or an 11-byte array
     * yields null after the helper call, which gets name and the message.
     */
    static final byte[] validateAffix(byte[] bytes, String name) {
        if (bytes.length == 0) {
            s_2.d(name, " must not be empty");
            return null;
        }
        if (bytes.length <= 10) {
            return bytes;
        }
        s_2.d(name, " supports at most 10 bytes");
        return null;
    }

    /**
     * Valid values are 1 to 255 inclusive; 0 and 256 both reach the helper call. Nothing is
     * returned, so the caller gets no result to test.
     */
    static final void validateByteValue(int value, String name) {
        if (1 > value || value >= 256) {
            s_2.d(name, " must be in range 1-255");
        }
    }

    /**
     * A replace source must be 1 to 6 bytes. An empty source or a 7-byte source returns null.
     */
    static final byte[] validateReplaceSource(byte[] source) {
        if (source.length == 0) {
            n_2.i("replace source must not be empty");
            return null;
        }
        if (source.length <= 6) {
            return source;
        }
        n_2.i("replace source supports at most 6 bytes");
        return null;
    }

    /**
     * The target may be empty, since there is no length-zero check. The length test runs before
     * the combined one, so a 6-byte target gets the per-target message even when the source is
     * short.
     */
    static final byte[] validateReplaceTarget(byte[] source, byte[] target) {
        if (target.length > 5) {
            n_2.i("replace target supports at most 5 bytes");
            return null;
        }
        // Combined limit: a 4-byte source with a 2-byte target (6) passes, but a 4-byte source
        // with a 3-byte target (7) returns null.
        if (source.length + target.length <= 6) {
            return target;
        }
        n_2.i("replace source and target support at most 6 bytes total");
        return null;
    }
}
