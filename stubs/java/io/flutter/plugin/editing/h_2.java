// Stand-in for a class R8 merged from Tink's KeysetHandleInterface (entries b, annotations c, primary d) and a holder of a printer transport (kind 21), under its name.
package io.flutter.plugin.editing;

import java.util.List;
import java.util.Map;

import crypto.tink.KeysetEntry;

public final class h_2 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public h_2(Object b, int kind) {
        this.a = kind;
        this.b = b;
        this.c = null;
        this.d = null;
    }

    /** A keyset: its entries, its annotations by class, and its primary entry. */
    public h_2(List<KeysetEntry> entries, Map<Class, Object> annotations, KeysetEntry primary) {
        this.a = 0;
        this.b = entries;
        this.c = annotations;
        this.d = primary;
    }

    public KeysetEntry I(int index) {
        return (KeysetEntry) ((List) b).get(index);
    }

    public KeysetEntry K() {
        return (KeysetEntry) d;
    }
}
