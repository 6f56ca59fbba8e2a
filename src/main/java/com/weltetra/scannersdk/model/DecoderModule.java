/*
 * Lists the decoder modules a scanner may report, each with the set of protocol strings that
 * identify it. Every module accepts two strings: a numeric index and its own name. The Companion's
 * fromProtocolValue normalizes the incoming string, then scans modules in declaration order and
 * returns the first one whose set holds that exact string, or null when none does.
 */
package com.weltetra.scannersdk.model;

import d9.i_2;

import j9.a_2;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import w9.d_2;
import kotlin.jvm.internal.Intrinsics;

import app.encoding.EnumEntriesHelper;

public enum DecoderModule {
    SE4750(i_2.x(new String[]{"0", "SE4750"})),
    NTC06H(i_2.x(new String[]{"1", "NTC06H"})),
    EX25XX(i_2.x(new String[]{"2", "EX25XX"})),
    NT280H(i_2.x(new String[]{"3", "NT280H"})),
    NT212X(i_2.x(new String[]{"4", "NT212X"})),
    N4680X(i_2.x(new String[]{"5", "N4680X"}));

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * Strings accepted for this module. For example, NTC06H accepts both "1" and "NTC06H".
     */
    private final Set<String> protocolValues;

    DecoderModule(Set<String> protocolValues) {
        this.protocolValues = protocolValues;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final Set<String> getProtocolValues() {
        return this.protocolValues;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        public final DecoderModule fromProtocolValue(String value) {
            Object next;
            // The input is turned into a normalized form by helper calls that are given the
            // double-quote character. Only this normalized string is compared, never the raw
            // value.
            String normalized = d_2.u(d_2.t(d_2.y(value).toString(), "\""), "\"");
            Iterator it = DecoderModule.getEntries().iterator();
            search:
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                Set<String> protocolValues = ((DecoderModule) next).getProtocolValues();
                // A module with an empty set is skipped without iterating.
                if (protocolValues == null || !protocolValues.isEmpty()) {
                    Iterator<String> it2 = protocolValues.iterator();
                    while (it2.hasNext()) {
                        // Exact, case-sensitive string equality, so "ntc06h" matches nothing and
                        // gives null.
                        if (Intrinsics.areEqual(it2.next(), normalized)) {
                            // Leaves both loops at once, with next still holding the matched
                            // module.
                            break search;
                        }
                    }
                }
            }
            // Null when the outer loop runs out of modules without a match.
            return (DecoderModule) next;
        }
    }
}
