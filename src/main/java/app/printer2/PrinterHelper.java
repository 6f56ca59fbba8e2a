/*
 * Static helpers for a printer driver. They test status ints against bit masks and parse the
 * printer's text replies into BannerInfo and UpStatusInfo. They also decide continuous-paper mode
 * from a JSON config, read a NUL-terminated label from raw bytes, and choose BLE write and notify
 * characteristics. resolveMode and resolveText receive a function that maps a byte array to an
 * Integer reply and call it twice. They check the two replies with the same isValidStatus test and
 * the same 100 and 96 masks that checkPrinterStatus uses. The class keeps no mutable state, only
 * constant code sets.
 */
package app.printer2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.encoding.RangeMath;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class PrinterHelper {
    public static final List headerNames = CollectionsKt.listOf(new String[]{"", "", "", "", ""});
    /**
     * Compared against normalizeCode output in selectCharacteristics, so entries must be in that
     * short upper-case form to ever match.
     */
    public static final Set knownWriteCodes = d9.i_2.x(new String[]{"", "", "", "", "", ""});
    public static final Set knownNotifyCodes = d9.i_2.x(new String[]{"", "", "", "", "", "", ""});
    public static final Set errorCodes = d9.i_2.x(new String[]{"1800", "1801", "", "", "1812", "", ""});

    /**
     * Returns null when print is null or either int fails isValidStatus. Otherwise it runs
     * checkPrinterStatus and returns the string assigned on success, or null when that check
     * threw, because the failure is wrapped in c9.h_2 and filtered out.
     */
    public static String tryPrint(int status, Integer print) {
        String str = null;
        Object value = null;
        if (print != null && isValidStatus(status) && isValidStatus(print)) {
            Object result;
            try {
                checkPrinterStatus(status, print);
                result = "";
            } catch (Throwable e) {
                result = new c9.h_2(e);
            }
            if (!(result instanceof c9.h_2)) {
                value = result;
            }
            str = (String) value;
        }
        return str;
    }

    /**
     * Builds the set of queries to skip. With clear it returns an empty set. If the config has a
     * skip_queries array, each entry goes through w9.d_2.y and is kept when the result is
     * non-empty. Duplicates collapse while first-seen order is kept. Only a missing array falls
     * back to a copy of set.
     */
    public static Set parseSkipQueries(JSONObject config, boolean clear, Set set) {
        JSONArray jSONArray = config.optJSONArray("skip_queries");
        ArrayList list;
        if (jSONArray != null) {
            t9.a_2 range = RangeMath.until(0, jSONArray.length());
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (true) {
                t9.b_2 rangeIterator = (t9.b_2) it;
                if (!rangeIterator.c) {
                    break;
                }
                list.add(jSONArray.optString(rangeIterator.nextInt()));
            }
        } else {
            list = null;
        }
        // Tested after parsing, so clear wins even when the config lists queries.
        if (clear) {
            return SetsKt.emptySet();
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        if (list != null) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object trim = list.get(i);
                i++;
                String obj = w9.d_2.y((String) trim).toString();
                // Entries that come out empty are dropped rather than stored.
                if (obj.length() <= 0) {
                    obj = null;
                }
                if (obj != null) {
                    linkedHashSet.add(obj);
                }
            }
        } else if (set != null) {
            linkedHashSet.addAll(set);
        }
        return linkedHashSet;
    }

    /**
     * Throws UnidentifiedStatusException when either int lacks the bits of 18. Otherwise, if
     * status has any bit of 100 (0x64) or check has any bit of 96 (0x60), it passes a paper-out,
     * cover-open or error message to x8.i_2.b. Example: status 0x12 with check 0x12 passes
     * silently, while status 0x16 hits 0x04 of the mask.
     */
    public static void checkPrinterStatus(int status, int check) {
        if (!isValidStatus(status) || !isValidStatus(check)) {
            throw new UnidentifiedStatusException(null);
        } else if ((status & 100) != 0 || (check & 96) != 0) {
            x8.i_2.b("打印机缺纸、开盖或发生错误");
        }
    }

    public static boolean isValidStatus(int status) {
        // Bits 0x02 and 0x10 must both be set: 0x12 and 0x1F pass, while 0x02 alone or 0x10 alone
        // fails.
        return (status & 18) == 18;
    }

    /**
     * A statusCode of 0 or 32 returns normally. Any other code throws IllegalStateException
     * carrying the code in base 16, upper-cased after w9.d_2.r with width 2 and fill '0'. For
     * example 200 gives c8 and then C8.
     */
    public static String checkStatusByte(UpStatusInfo info) {
        int b = info.statusCode;
        if (b != 0) {
            if (b == 32) {
                return "";
            }
            CharsKt.checkRadix(16);
            String hex = Integer.toString(b, 16);
            String padStart = w9.d_2.r(hex, 2, '0').toUpperCase(Locale.ROOT);
            throw new IllegalStateException("" + padStart + "");
        }
        return "";
    }

    /**
     * True when any one of three settings says so: receipt_tspl is true, media equals continuous,
     * or paper_settings.mode equals receipt. A null config gives false, and missing keys count as
     * not set.
     */
    public static boolean isContinuousPaper(JSONObject config) {
        if (config == null) {
            return false;
        }
        boolean receiptTspl = config.optBoolean("receipt_tspl");
        String media = config.optString("media");
        JSONObject paperSettings = config.optJSONObject("paper_settings");
        // mode stays null when paper_settings is absent and is then replaced, so the equals call
        // below cannot hit null.
        String mode = paperSettings != null ? paperSettings.optString("mode") : null;
        if (mode == null) {
            mode = "";
        }
        return (!receiptTspl && !media.equals("continuous") && !mode.equals("receipt")) ? false : true;
    }

    /**
     * Reduces a UUID string to a short code, upper-cased with Locale.US so the result does not
     * depend on the device locale. A 36-character form keeps its first 8 characters, and any 8
     * characters that begin with 0000 lose those four zeros. Example: 0000FFE1 and a 36-character
     * string starting 0000FFE1- both become FFE1, while ABCD1234 stays as it is.
     */
    public static String normalizeCode(String string) {
        String upper = w9.d_2.y(string).toString().toUpperCase(Locale.US);
        if (upper.length() == 36 && upper.endsWith("")) {
            String substring = upper.substring(0, 8);
            return StringsKt.startsWith(substring, "0000", false) ? substring.substring(4) : substring;
        } else if (upper.length() != 8 || !StringsKt.startsWith(upper, "0000", false)) {
            return upper;
        } else {
            String substring2 = upper.substring(4);
            return substring2;
        }
    }

    /**
     * Reads a label from raw bytes. It keeps the bytes before the first zero, decodes them as
     * UTF-8 and drops characters below the bound checked with q9.h_2.b and also DEL. It then hands
     * fillByte and the text to w9.d_2.x and that result to w9.d_2.y.
     */
    public static String readPrintableText(int fillByte, boolean lengthPrefix, byte[] bytes) throws IOException {
        Byte first;
        Iterable iterable;
        // A leading '_' is skipped when a prefix is expected
        if (lengthPrefix && (first = d9.i_2.m(bytes)) != null && first.byteValue() == 95) {
            iterable = d9.i_2.j(bytes);
        } else {
            iterable = d9.i_2.v(bytes);
        }
        // Bytes up to the first NUL
        ArrayList arrayList = new ArrayList<>();
        for (Object value : iterable) {
            // A zero in the first scanned position yields an empty text, and any bytes after the
            // first zero are ignored even when non-zero.
            if (((Number) value).byteValue() == 0) {
                break;
            }
            arrayList.add(value);
        }
        byte[] data = d9.k_2.D(arrayList);
        Charset charset = Charsets.UTF_8;
        // Decoding happens after the cut, and new String replaces malformed UTF-8 sequences rather
        // than throwing.
        String str = new String(data, charset);
        // Keep printable characters only
        StringBuilder builder = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            // DEL is excluded by its own test because its code 127 lies above 32.
            if (q9.h_2.b(c, 32) >= 0 && c != '\u007f') {
                builder.append(c);
            }
        }
        return w9.d_2.y(w9.d_2.x(fillByte, builder.toString())).toString();
    }

    /**
     * Parses the first reply. It finds the marker with w9.d_2.l, starts 9 characters after it and
     * stops at the first DEL, CR or LF. It then splits the line on commas and builds BannerInfo
     * from two text fields passed through w9.d_2.x with 120 and 80, an optional dpi and an
     * optional width. Returns null for empty input, no marker, an empty line, fewer than two
     * fields, or both text fields empty.
     */
    public static BannerInfo parseFirstResponse(byte[] bResponse) {
        Integer num = null;
        if (bResponse.length != 0) {
            String str2 = new String(bResponse, Charsets.UTF_8);
            int l = w9.d_2.l(str2, "", 0, false, 6);
            if (l >= 0) {
                int start = l + 9;
                String substring = str2.substring(start);
                int length = substring.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        // -1 means no terminator was found, so the whole remainder is used.
                        i = -1;
                        break;
                    }
                    char c = substring.charAt(i);
                    if (c == '\u007f' || c == '\r' || c == '\n') {
                        break;
                    }
                    i++;
                }
                String str = w9.d_2.y(i >= 0 ? substring.substring(0, i) : substring).toString();
                if (str.length() == 0) {
                    return null;
                }
                Iterable parts = w9.d_2.v(str, new char[]{','});
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String trim : (Iterable<String>) parts) {
                    arrayList.add(w9.d_2.y(trim).toString());
                }
                if (arrayList.size() < 2) {
                    return null;
                }
                String x2 = w9.d_2.x(120, (String) arrayList.get(0));
                String x3 = w9.d_2.x(80, (String) arrayList.get(1));
                if (x2.length() == 0 && x3.length() == 0) {
                    return null;
                }
                // The third field, when present and decimal, becomes dpi; anything else leaves dpi
                // null.
                String str3 = (String) d9.k_2.s(2, arrayList);
                Integer dpi = str3 != null ? StringsKt.toIntOrNull(str3, 10) : null;
                if (dpi != null) {
                    int intValue = dpi.intValue();
                    // Only 203 and 300 are accepted; 600 or 0 become null while the banner is
                    // still returned.
                    if (!CollectionsKt.listOf(new Integer[]{203, 300}).contains(intValue)) {
                        dpi = null;
                    }
                }
                String str4 = (String) d9.k_2.s(3, arrayList);
                Integer width = str4 != null ? StringsKt.toIntOrNull(str4, 10) : null;
                if (width != null) {
                    int intValue2 = width.intValue();
                    // Width 20 through 120 inclusive is kept, so 19 or 121 leave the width null.
                    if (20 <= intValue2 && intValue2 < 121) {
                        num = width;
                    }
                }
                return new BannerInfo(x2, x3, dpi, num);
            }
        }
        return null;
    }

    /**
     * Parses a status reply with the same line extraction as parseFirstResponse, but it uses
     * lastIndexOf so the latest marker in the buffer wins, and it starts 8 characters after it.
     * The second field is read as base 16: a line A,20 gives statusCode 32 and A,1A gives 26. A
     * non-hex second field returns null.
     */
    public static UpStatusInfo parseLastResponse(byte[] bytes) {
        if (bytes.length != 0) {
            String str2 = new String(bytes, Charsets.UTF_8);
            int lastIndexOf = str2.lastIndexOf("", str2.length() - 1);
            if (lastIndexOf >= 0) {
                String substring = str2.substring(lastIndexOf + 8);
                int length = substring.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    }
                    char c = substring.charAt(i);
                    if (c == '\u007f' || c == '\r' || c == '\n') {
                        break;
                    }
                    i++;
                }
                String str = w9.d_2.y(i >= 0 ? substring.substring(0, i) : substring).toString();
                if (str.length() == 0) {
                    return null;
                }
                Iterable parts = w9.d_2.v(str, new char[]{','});
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String trim : (Iterable<String>) parts) {
                    arrayList.add(w9.d_2.y(trim).toString());
                }
                if (arrayList.size() < 2) {
                    return null;
                }
                Integer c = StringsKt.toIntOrNull((String) arrayList.get(1), 16);
                if (c != null) {
                    return new UpStatusInfo((String) arrayList.get(0), c.intValue());
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Chooses the write characteristic in falling preference. First comes one whose normalized
     * UUID equals a non-empty preferredWrite, then a known write code that writes with response,
     * then any known write code, then any that writes with response, and last the pick of d9.k_2.p
     * from the writable list. Notify follows preferredNotify, then a known notify code, then
     * d9.k_2.q of the notifiable list. Both preferences are compared against normalizeCode output,
     * so callers must pass FFE1 rather than ffe1 or the full UUID.
     */
    public static final BleGattSelection selectCharacteristics(String preferredWrite, String preferredNotify, BleServiceCandidate bleService) {
        ArrayList characteristics = bleService.characteristics;
        ArrayList writable = new ArrayList<>();
        int size = characteristics.size();
        for (int i = 0; i < size; i++) {
            Object next = characteristics.get(i);
            BleCharCandidate candidate = (BleCharCandidate) next;
            // Either write type is enough for a characteristic to be a candidate.
            if (candidate.writableWithResponse || candidate.writableWithoutResponse) {
                writable.add(next);
            }
        }
        // With nothing writable there is no usable selection, even if notify characteristics
        // exist.
        if (writable.isEmpty()) {
            return null;
        }
        BleCharCandidate write = null;
        for (Object next4 : writable) {
            BleCharCandidate candidate2 = (BleCharCandidate) next4;
            if (preferredWrite.length() > 0 && normalizeCode(candidate2.uuid).equals(preferredWrite)) {
                write = candidate2;
                break;
            }
        }
        if (write == null) {
            for (Object next5 : writable) {
                BleCharCandidate candidate4 = (BleCharCandidate) next5;
                if (knownWriteCodes.contains(normalizeCode(candidate4.uuid)) && candidate4.writableWithResponse) {
                    write = candidate4;
                    break;
                }
            }
            if (write == null) {
                for (Object next6 : writable) {
                    if (knownWriteCodes.contains(normalizeCode(((BleCharCandidate) next6).uuid))) {
                        write = (BleCharCandidate) next6;
                        break;
                    }
                }
                if (write == null) {
                    for (Object next7 : writable) {
                        if (((BleCharCandidate) next7).writableWithResponse) {
                            write = (BleCharCandidate) next7;
                            break;
                        }
                    }
                    if (write == null) {
                        write = (BleCharCandidate) d9.k_2.p(writable);
                    }
                }
            }
        }
        ArrayList notifiable = new ArrayList<>();
        int size2 = characteristics.size();
        for (int i = 0; i < size2; i++) {
            Object next8 = characteristics.get(i);
            if (((BleCharCandidate) next8).notifyOrIndicate) {
                notifiable.add(next8);
            }
        }
        // Notify may stay null, and the selection then carries a null notify UUID rather than
        // failing.
        BleCharCandidate notify = null;
        for (Object next10 : notifiable) {
            BleCharCandidate candidate6 = (BleCharCandidate) next10;
            if (preferredNotify.length() > 0 && normalizeCode(candidate6.uuid).equals(preferredNotify)) {
                notify = candidate6;
                break;
            }
        }
        if (notify == null) {
            for (Object next11 : notifiable) {
                if (knownNotifyCodes.contains(normalizeCode(((BleCharCandidate) next11).uuid))) {
                    notify = (BleCharCandidate) next11;
                    break;
                }
            }
            if (notify == null) {
                notify = (BleCharCandidate) d9.k_2.q(notifiable);
            }
        }
        // The write-with-response flag of the chosen write characteristic is passed on, so the
        // caller can pick the write type that characteristic supports.
        return new BleGattSelection(bleService.uuid, write.uuid, notify != null ? notify.uuid : null, write.writableWithResponse);
    }

    /**
     * Returns the unsigned value when every byte equals the first, and null for empty input or any
     * mismatch. Example: {5,5,5} gives 5, {-1,-1} gives 255 and {5,6} gives null.
     */
    public static Integer singleByteValue(byte[] values) {
        boolean z;
        if (values.length != 0) {
            int i = values[0] & 255;
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    z = true;
                    break;
                } else if (i != (values[i2] & 255)) {
                    z = false;
                    break;
                } else {
                    i2++;
                }
            }
            if (z) {
                return Integer.valueOf(values[0] & 255);
            }
        }
        return null;
    }

    /**
     * Maps a status int to one of the constant mode strings or null, using config and, when
     * needed, two replies from function2. Only bits 0x02 and 0x20 may be set. With neither set,
     * with 0x20 alone, or once the 0x02 checks pass, a constant string is returned; any other set
     * bit gives null.
     */
    public static String resolveMode(int status, JSONObject config, p9.l_2 function2) {
        boolean continuous = isContinuousPaper(config);
        String string = config.optString("media");
        // 0xdd clears only bits 0x02 and 0x20, so status 0x22 continues and 0x23 returns null.
        if ((status & 0xdd) == 0) {
            if ((status & 2) == 0) {
                if ((status & 32) == 0) {
                    return "";
                }
            } else {
                if (continuous) {
                    Object result;
                    try {
                        // For continuous paper the decision goes to resolveText with the feature
                        // flag, and anything it throws is turned into null.
                        result = resolveText(status, true, function2);
                    } catch (Throwable e) {
                        result = new c9.h_2(e);
                    }
                    return (String) (!(result instanceof c9.h_2) ? result : null);
                }
                // Gap or black media, or a missing function, return null without querying the
                // printer.
                if (string.equals("gap") || string.equals("black") || function2 == null) {
                    return null;
                }
                // Two successive replies are checked like the status and check arguments of
                // checkPrinterStatus. Any null reply or failed check returns null instead of
                // throwing.
                Integer num = (Integer) function2.f(new byte[]{});
                if (num == null) {
                    return null;
                }
                int intValue = num;
                Integer num2 = (Integer) function2.f(new byte[]{});
                if (num2 == null) {
                    return null;
                }
                int intValue2 = num2;
                if (!isValidStatus(intValue) || !isValidStatus(intValue2) || (intValue & 100) != 0 || (intValue2 & 96) != 0) {
                    return null;
                }
                if ((status & 32) == 0) {
                    return "";
                }
            }
            return "";
        }
        return null;
    }

    /**
     * Maps status to a constant string or null. When isFeature is set, status has bit 0x02 and
     * function2 exists, it first asks function2 for two replies. It then applies the mask: 221
     * (0xdd) with isFeature, otherwise 223 (0xdf), which also rejects 0x02. The queries run before
     * the mask test, so status 0x03 with isFeature still queries and then returns null.
     */
    public static String resolveText(int status, boolean isFeature, p9.l_2 function2) {
        Integer num;
        Integer num2;
        if (isFeature && (status & 2) != 0 && function2 != null) {
            num = (Integer) function2.f(new byte[]{});
            num2 = (Integer) function2.f(new byte[]{});
        } else {
            num2 = null;
            num = null;
        }
        if (((isFeature ? 221 : 223) & status) == 0) {
            if (isFeature) {
                // A reply that fails isValidStatus is ignored here, unlike in resolveMode, where
                // the same failure returns null.
                if (num != null && isValidStatus(num) && (num.intValue() & 100) != 0) {
                    x8.i_2.b("");
                    return null;
                } else if (num2 != null && isValidStatus(num2) && (num2.intValue() & 96) != 0) {
                    x8.i_2.b("");
                    return null;
                }
            }
            // Bit 0x20 selects between the two success strings.
            if ((status & 32) != 0) {
                return "";
            }
            return "";
        }
        x8.i_2.b("");
        return null;
    }
}
