/*
 * Produces a value chosen by the kind given at construction. The values include codec and audio
 * mime tables, camera surface-combination lists, scanner localization texts, main-thread handlers,
 * a bit set read from a system property, a native ABI check, millisecond timestamps and small
 * factory objects. kind is the only field, and each call to produce() runs exactly one branch of
 * the switch. Most branches build a new object on every call. Several branches call the native
 * scanner library or force lazily initialised values, so their exceptions or fallbacks come from
 * that code.
 */
package fileselector.plugin;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import app.camera2.ComboHelper;
import app.camera2.SurfaceCombinations;

import builders.GrowableList;
import builders.GrowableListIterator;
import builders.GrowableMap;
import builders.GrowableSet;

import callbacks.Callback;

import codec.CodecGroup;
import codec.CodecMimes;
import codec.CodecSupport;

import kotlin.collections.ArraysKt;
import collect.ListSupport;
import collect.ListUtils;
import collect.MapBuilder;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import com.weltetra.scannersdk.adapter.spp.SppManager;
import com.weltetra.scannersdk.jni.ScannerJni;
import com.weltetra.scannersdk.model.SdkLocalizationEntry;

import core.Deferred;
import core.Failure;
import core.LazyValue;
import core.Pair;
import core.VoidResult;

import functions.Producer;

import output.EncoderProfileGroup;

import quirks.FixList;

import runtime.Holder;

import scanner.ScannerCore;

import app.scanner2.NativeLoader;

import surface.CharacteristicSource;
import surface.ConfigType;
import surface.SurfaceCombo;
import surface.SurfaceSize;
import surface.SurfaceSource;

import surfaceconfig.SurfaceConfigs;

import text.StringTrim;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.text.CharsKt;

public final class ScannerSettingsFactory implements Producer, app.support.CallbackAction {
    /**
     * Selects the branch of produce(); any value outside 0 to 19 falls to the default branch.
     */
    public final int kind;

    /**
     * The callback is not stored; this constructor always sets kind 13, the backported-fix bit
     * set.
     */
    public ScannerSettingsFactory(Callback callback) {
        this.kind = 13;
    }

    @Override // functions.Producer
    public final Object produce() {
        int i = this.kind;
        // Fallback list used by kinds 2 and 7; only one branch runs per call, so reassigning it
        // affects only that branch.
        List defaultList = CollectionsKt.emptyList();
        VoidResult done = VoidResult.INSTANCE;
        ScannerJni scannerJni = ScannerJni.INSTANCE;
        switch (i) {
            case 0:
                return new IndexedFactory(0);
            case 1:
                return 33554432;
            case 2: {
                String commonMime = CodecMimes.VIDEO_COMMON;
                LinkedHashMap fullFormats = new LinkedHashMap();
                Object fullVideo = fullFormats.get(0);
                // Each format map is newly created, so this lookup always misses and the inner map
                // for group 0 is created. The same get-or-create pattern repeats for every group
                // below.
                if (fullVideo == null) {
                    fullVideo = new LinkedHashMap();
                    fullFormats.put(0, fullVideo);
                }
                CodecGroup fullVideoGroup = new CodecGroup(0, (Map) fullVideo);
                // Group 0 pairs the listed video mimes with the primary encoders. Group 1 below
                // pairs the alternate mimes with the alternate encoders.
                fullVideoGroup.register(ArraysKt.asList(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", CodecMimes.VIDEO_COMMON, CodecMimes.VIDEO_EXTRA, CodecMimes.VIDEO_SECOND, CodecMimes.VIDEO_THIRD}), (List) CodecMimes.primaryEncoders.getValue());
                Object fullAlt = fullFormats.get(1);
                if (fullAlt == null) {
                    fullAlt = new LinkedHashMap();
                    fullFormats.put(1, fullAlt);
                }
                CodecGroup fullAltGroup = new CodecGroup(1, (Map) fullAlt);
                fullAltGroup.register(ArraysKt.asList(new String[]{"video/x-vnd.on2.vp8", CodecMimes.VIDEO_ALT}), (List) CodecMimes.altEncoders.getValue());
                CodecSupport fullSupport = new CodecSupport(fullFormats);
                Pair fullPair = new Pair(EncoderProfileGroup.FULL, fullSupport);
                // STANDARD repeats the group-0 registration with a shorter mime list and has no
                // group 1.
                LinkedHashMap standardFormats = new LinkedHashMap();
                Object standardVideo = standardFormats.get(0);
                if (standardVideo == null) {
                    standardVideo = new LinkedHashMap();
                    standardFormats.put(0, standardVideo);
                }
                CodecGroup standardVideoGroup = new CodecGroup(0, (Map) standardVideo);
                standardVideoGroup.register(ArraysKt.asList(new String[]{CodecMimes.VIDEO_COMMON, CodecMimes.VIDEO_SECOND, CodecMimes.VIDEO_THIRD}), (List) CodecMimes.primaryEncoders.getValue());
                CodecSupport standardSupport = new CodecSupport(standardFormats);
                Pair standardPair = new Pair(EncoderProfileGroup.STANDARD, standardSupport);
                // STANDARD_DUAL has the same group 0 as STANDARD, plus a group 1 holding at most
                // the one alternate mime.
                LinkedHashMap dualFormats = new LinkedHashMap();
                Object dualVideo = dualFormats.get(0);
                if (dualVideo == null) {
                    dualVideo = new LinkedHashMap();
                    dualFormats.put(0, dualVideo);
                }
                CodecGroup dualVideoGroup = new CodecGroup(0, (Map) dualVideo);
                dualVideoGroup.register(ArraysKt.asList(new String[]{CodecMimes.VIDEO_COMMON, CodecMimes.VIDEO_SECOND, CodecMimes.VIDEO_THIRD}), (List) CodecMimes.primaryEncoders.getValue());
                Object dualAlt = dualFormats.get(1);
                if (dualAlt == null) {
                    dualAlt = new LinkedHashMap();
                    dualFormats.put(1, dualAlt);
                }
                CodecGroup dualAltGroup = new CodecGroup(1, (Map) dualAlt);
                String altMime = CodecMimes.VIDEO_ALT;
                // Falls back to the empty default list when no alternative mime is set
                if (altMime != null) {
                    defaultList = ListSupport.of(altMime);
                }
                dualAltGroup.register(defaultList, (List) CodecMimes.altEncoders.getValue());
                CodecSupport dualSupport = new CodecSupport(dualFormats);
                Pair dualPair = new Pair(EncoderProfileGroup.STANDARD_DUAL, dualSupport);
                // BASIC keeps only two video mimes in group 0 and has no group 1.
                LinkedHashMap basicFormats = new LinkedHashMap();
                Object basicVideo = basicFormats.get(0);
                if (basicVideo == null) {
                    basicVideo = new LinkedHashMap();
                    basicFormats.put(0, basicVideo);
                }
                CodecGroup basicVideoGroup = new CodecGroup(0, (Map) basicVideo);
                basicVideoGroup.register(ArraysKt.asList(new String[]{CodecMimes.VIDEO_COMMON, CodecMimes.VIDEO_SECOND}), (List) CodecMimes.primaryEncoders.getValue());
                Pair basicPair = new Pair(EncoderProfileGroup.BASIC, new CodecSupport(basicFormats));
                // GENERIC and GENERIC_OTHER each get their own result from separate
                // defaultSupport() calls.
                CodecSupport genericSupport = CodecMimes.defaultSupport();
                Pair genericPair = new Pair(EncoderProfileGroup.GENERIC, genericSupport);
                CodecSupport otherSupport = CodecMimes.defaultSupport();
                // Six entries, one per profile group, in the order built above.
                return MapBuilder.of(new Pair[]{fullPair, standardPair, dualPair, basicPair, genericPair, new Pair(EncoderProfileGroup.GENERIC_OTHER, otherSupport)});
            }
            case 3:
                // Fixed audio mime lists; kind 4 combines a literal with CodecMimes.AUDIO_ALT.
                return ArraysKt.asList(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
            case 4:
                return ArraysKt.asList(new String[]{"audio/vorbis", CodecMimes.AUDIO_ALT});
            case 5: {
                LazyValue lazyValue = SurfaceCombinations.TABLE;
                // Combinations are appended in this order: single PRIV streams at 1080p and then
                // 720p, followed by the combos that SurfaceCombinations.of returns for each listed
                // size pair.
                ArrayList combinations = new ArrayList();
                SurfaceCombo previewCombo = new SurfaceCombo();
                SurfaceSource source = CharacteristicSource.DEFAULT;
                ConfigType privType = ConfigType.PRIV;
                SurfaceSize size1080p = SurfaceSize.S1080P_16_9;
                SurfaceSource sameSource = CharacteristicSource.DEFAULT;
                previewCombo.addConfig(SurfaceConfigs.create(privType, size1080p, source));
                combinations.add(previewCombo);
                SurfaceCombo smallCombo = new SurfaceCombo();
                SurfaceSize size720p = SurfaceSize.S720P_16_9;
                smallCombo.addConfig(SurfaceConfigs.create(privType, size720p, source));
                combinations.add(smallCombo);
                combinations.addAll(SurfaceCombinations.of(size1080p, SurfaceSize.MAXIMUM_16_9));
                combinations.addAll(SurfaceCombinations.of(size1080p, SurfaceSize.UHD));
                combinations.addAll(SurfaceCombinations.of(size1080p, SurfaceSize.S1440P_16_9));
                combinations.addAll(SurfaceCombinations.of(size1080p, size1080p));
                combinations.addAll(SurfaceCombinations.of(size720p, SurfaceSize.MAXIMUM_16_9));
                combinations.addAll(SurfaceCombinations.of(size720p, SurfaceSize.UHD));
                combinations.addAll(SurfaceCombinations.of(size720p, size1080p));
                combinations.addAll(SurfaceCombinations.of(SurfaceSize.X_VGA, SurfaceSize.MAXIMUM_4_3));
                combinations.addAll(SurfaceCombinations.of(SurfaceSize.S1080P_4_3, SurfaceSize.MAXIMUM_4_3));
                return combinations;
            }
            case 6: {
                ArrayList combinations = new ArrayList();
                SurfaceCombo pairedCombo = new SurfaceCombo();
                SurfaceSource firstSource = CharacteristicSource.DEFAULT;
                ConfigType privType = ConfigType.PRIV;
                SurfaceSize size1080p = SurfaceSize.S1080P_16_9;
                SurfaceSource source = CharacteristicSource.DEFAULT;
                ComboHelper.addPaired(pairedCombo, SurfaceConfigs.create(privType, size1080p, source), privType, size1080p, source);
                // ComboHelper.addAndRenew receives the list and the paired combo. The combo it
                // returns is given PRIV 1080p and 1440p configs and is appended below.
                SurfaceCombo nextCombo = ComboHelper.addAndRenew(combinations, pairedCombo);
                nextCombo.addConfig(SurfaceConfigs.create(privType, size1080p, source));
                nextCombo.addConfig(SurfaceConfigs.create(privType, SurfaceSize.S1440P_16_9, source));
                combinations.add(nextCombo);
                // Then PRIV 1080p with UHD, and PRIV 1080p with a paired YUV 1080p config,
                // appended in that order.
                SurfaceCombo uhdCombo = new SurfaceCombo();
                uhdCombo.addConfig(SurfaceConfigs.create(privType, size1080p, source));
                uhdCombo.addConfig(SurfaceConfigs.create(privType, SurfaceSize.UHD, source));
                combinations.add(uhdCombo);
                SurfaceCombo yuvCombo = new SurfaceCombo();
                yuvCombo.addConfig(SurfaceConfigs.create(privType, size1080p, source));
                ComboHelper.addPaired(yuvCombo, SurfaceConfigs.create(ConfigType.YUV, size1080p, source), privType, size1080p, source);
                combinations.add(yuvCombo);
                return combinations;
            }
            case 7: {
                Object localizationEntries;
                try {
                    ((Deferred) NativeLoader.lazyValue).getValue();
                    localizationEntries = scannerJni.nativeGetLocalizationEntries();
                } catch (Throwable th) {
                    localizationEntries = new Failure(th);
                }
                // Any result that is not a Failure is taken as the list of entries.
                if (!(localizationEntries instanceof Failure)) {
                    defaultList = (List) localizationEntries;
                }
                return (List) defaultList;
            }
            case 8: {
                // Groups entries by key in first-seen key order. The result maps each key to an
                // inner map from normalized locale tag to text.
                Iterable<SdkLocalizationEntry> entries = (List) ((Deferred) ScannerCore.lazyInstance).getValue();
                entries.getClass();
                LinkedHashMap entriesByKey = new LinkedHashMap();
                for (SdkLocalizationEntry element : entries) {
                    String entryKey = element.getKey();
                    Object keyEntries = entriesByKey.get(entryKey);
                    if (keyEntries == null) {
                        keyEntries = new ArrayList();
                        entriesByKey.put(entryKey, keyEntries);
                    }
                    ((List) keyEntries).add(element);
                }
                // The outer map is sized from the number of distinct keys.
                LinkedHashMap textsByKey = new LinkedHashMap(MapBuilder.capacity(entriesByKey.size()));
                for (Map.Entry entry : (Set<Map.Entry>) entriesByKey.entrySet()) {
                    int capacity = MapBuilder.capacity(CollectionsKt.collectionSizeOrDefault((List) entry.getValue(), 10));
                    // Inner maps are sized from the entry count but never below 16.
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap textsByLocale = new LinkedHashMap(capacity);
                    for (SdkLocalizationEntry localizationEntry : (Iterable<SdkLocalizationEntry>) entry.getValue()) {
                        // Locale tags accept '_' or '-' as separators. Blank pieces from doubled,
                        // leading or trailing separators are dropped, and a tag with no pieces
                        // left becomes en.
                        String replace = localizationEntry.getLocale().replace('_', '-');
                        replace.getClass();
                        Iterable parts = StringTrim.split(replace, new char[]{'-'});
                        ArrayList nonBlankParts = new ArrayList();
                        for (Object element2 : parts) {
                            if (!StringTrim.isBlank((String) element2)) {
                                nonBlankParts.add(element2);
                            }
                        }
                        String key;
                        if (nonBlankParts.isEmpty()) {
                            key = "en";
                        } else {
                            Iterable<String> partsIterable = nonBlankParts;
                            ArrayList normalizedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(partsIterable, 10));
                            int index = 0;
                            int length = nonBlankParts.size();
                            int cursor = 0;
                            while (cursor < length) {
                                Object rawPart = nonBlankParts.get(cursor);
                                cursor++;
                                // Reachable only if the part index overflows int.
                                if (index < 0) {
                                    ListSupport.throwIndexOverflow();
                                    throw null;
                                }
                                String partText = (String) rawPart;
                                // Example: zh_hant_tw splits into zh, hant and tw, which normalize
                                // to zh, Hant and TW and join as zh-Hant-TW; EN_us gives en-US.
                                String normalized;
                                // Language lower-cased, four-letter script title-cased, region upper-cased
                                if (index == 0) {
                                    normalized = partText.toLowerCase(Locale.ROOT);
                                    normalized.getClass();
                                } else if (partText.length() != 4) {
                                    normalized = partText.toUpperCase(Locale.ROOT);
                                    normalized.getClass();
                                } else {
                                    normalized = partText.toLowerCase(Locale.ROOT);
                                    normalized.getClass();
                                    if (normalized.length() > 0) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        char firstChar = normalized.charAt(0);
                                        String valueOf = String.valueOf(firstChar);
                                        valueOf.getClass();
                                        String upperCase = valueOf.toUpperCase(Locale.ROOT);
                                        upperCase.getClass();
                                        // If upper-casing the first character yields more than one
                                        // character, the first of them is kept upper-case and the
                                        // rest are lower-cased. One specific character is the
                                        // exception and keeps its full upper-case form.
                                        if (upperCase.length() > 1) {
                                            if (firstChar != '\u0149') {
                                                char upperFirst = upperCase.charAt(0);
                                                String substring = upperCase.substring(1);
                                                substring.getClass();
                                                String rest = substring.toLowerCase(Locale.ROOT);
                                                rest.getClass();
                                                upperCase = upperFirst + rest;
                                            }
                                        } else {
                                            String charText = String.valueOf(firstChar);
                                            charText.getClass();
                                            String upperCharText = charText.toUpperCase(Locale.ROOT);
                                            upperCharText.getClass();
                                            // Both sides upper-case the same character, so this
                                            // test always holds and the character's title-case
                                            // form is used; for example, h becomes H.
                                            if (upperCase.equals(upperCharText)) {
                                                upperCase = String.valueOf(Character.toTitleCase(firstChar));
                                            }
                                        }
                                        stringBuilder.append((Object) upperCase);
                                        String tail = normalized.substring(1);
                                        tail.getClass();
                                        normalized = stringBuilder.append(tail).toString();
                                    }
                                }
                                normalizedParts.add(normalized);
                                index++;
                            }
                            key = ListUtils.join(normalizedParts, "-", null, null, null, 62);
                        }
                        // A later entry with the same normalized tag under the same key overwrites
                        // the earlier text.
                        textsByLocale.put(key, localizationEntry.getText());
                    }
                    textsByKey.put(entry.getKey(), textsByLocale);
                }
                return textsByKey;
            }
            case 9:
                // A handler that posts work to the main thread's looper.
                return new Handler(Looper.getMainLooper());
            case 10: {
                // A failure from Log.d is swallowed, so the ScannerCore logger below still
                // receives the message.
                try {
                    Log.d("ScannerSdk", "BLE MTU callback timeout; continuing notify setup with unconfirmed MTU");
                } catch (Throwable th2) {
                }
                ScannerCore scannerCore = ScannerCore.INSTANCE;
                ScannerCore.logger.log("BLE MTU callback timeout; continuing notify setup with unconfirmed MTU");
                return done;
            }
            case 11: {
                LazyValue quirkValue = BackportedFixQuirk.a;
                return new FixList();
            }
            case 12:
                // Exact, case-sensitive comparison with the device brand.
                return Build.BRAND.equals("google");
            case 13: {
                String aliasList = "";
                try {
                    // SystemProperties is reached by reflection. Any exception, such as the class
                    // not being found, leaves the list empty.
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    Object invoke = cls.getMethod("get", new Class[]{String.class, String.class}).invoke(cls, new Object[]{"ro.build.backported_fixes.alias_bitset.long_list", ""});
                    invoke.getClass();
                    aliasList = (String) invoke;
                } catch (Exception ex) {
                }
                // Values are collected in a growable list first, then copied into a long array
                // sized to their count.
                GrowableList parsedValues = new GrowableList(10);
                // Parsing stops at the first value that is not a number
                for (String value : (List<String>) StringTrim.split(aliasList, new char[]{','})) {
                    try {
                        // Long.parseLong does not trim whitespace, so "1, 2" parses 1 and then
                        // stops at " 2".
                        parsedValues.add(Long.valueOf(Long.parseLong(value)));
                    } catch (NumberFormatException e6) {
                        break;
                    }
                }
                GrowableList builtValues = ListSupport.build(parsedValues);
                // Each long is one 64-bit word of the bit set, least significant word first: "5"
                // sets bits 0 and 2, and "0,1" sets bit 64.
                long[] words = new long[builtValues.length()];
                int wordIndex = 0;
                ListIterator listIterator = builtValues.listIterator(0);
                while (true) {
                    GrowableListIterator iterator = (GrowableListIterator) listIterator;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    words[wordIndex] = ((Number) iterator.next()).longValue();
                    wordIndex++;
                }
                BitSet bits = BitSet.valueOf(words);
                // size is zero when no nonzero word was parsed, because BitSet.valueOf drops
                // trailing zero words, and that case returns the empty set.
                int size = bits.size();
                if (size != 0) {
                    // Capacity comes from bits.size(), the allocated bit count in multiples of 64,
                    // not from the number of set bits.
                    GrowableSet setBits = new GrowableSet(size);
                    int bit = 0;
                    // Bit 0 is tested directly. nextSetBit then walks the set bits until it
                    // returns -1, and the Integer.MAX_VALUE check keeps bit + 1 from overflowing.
                    do {
                        if (bits.get(bit)) {
                            setBits.add(bit);
                        }
                        if (bit == Integer.MAX_VALUE) {
                            break;
                        } else {
                            bit = bits.nextSetBit(bit + 1);
                        }
                    } while (bit >= 0);
                    GrowableMap backing = setBits.backing;
                    // The set is frozen before it is returned, and an empty result is replaced by
                    // the shared GrowableSet.EMPTY.
                    backing.freeze();
                    return backing.count > 0 ? setBits : GrowableSet.EMPTY;
                }
                return SetsKt.emptySet();
            }
            case 14:
                return SppManager.mainHandler();
            case 15: {
                // Returns done when the native side reports compatibility with 65536. Otherwise
                // the branch throws, and the message shows the required value in hex: 65536
                // becomes 0x10000.
                if (scannerJni.nativeIsAbiCompatible(65536)) {
                    return done;
                }
                CharsKt.checkRadix(16);
                String bitString = Integer.toString(65536, 16);
                bitString.getClass();
                String message = "Scanner SDK native ABI mismatch: required=0x".concat(bitString);
                throw new IllegalStateException(message.toString());
            }
            case 16:
                return new Holder();
            case 17:
                return new IndexedFactory(1);
            case 18:
                // Kinds 18 and 19 both return System.nanoTime in whole milliseconds. This is a
                // monotonic clock for measuring intervals, not wall-clock time.
                return System.nanoTime() / 1000000;
            case 19:
                return System.nanoTime() / 1000000;
            // Kinds 0 and 17 and the default branch differ only in the IndexedFactory index they
            // pass: 0, 1 and 2.
            default:
                return new IndexedFactory(2);
        }
    }

    /**
     * kind selects the branch of produce(), and its range is not checked here.
     */
    public ScannerSettingsFactory(int kind) {
        this.kind = kind;
    }
}
