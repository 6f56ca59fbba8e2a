/*
 * Built once when the class loads: one label per MasterCommand constant, kept in an EnumMap and
 * exposed read-only.
 */
package com.weltetra.scannersdk.model;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fallback labels of the master commands, one for every constant: the localization key is
 * "nsdk.master_command." plus the constant's name in lower case (the scheme of the other
 * nsdk.* label groups), the fallback text its name in words ("READ_SLEEP_TIME" gives
 * "Read Sleep Time").
 */
public final class MasterCommandKt {
    static final Map<MasterCommand, MasterCommandLabel> fallbackMasterCommandLabels = buildFallbackLabels();

    private MasterCommandKt() {
    }

    private static Map<MasterCommand, MasterCommandLabel> buildFallbackLabels() {
        EnumMap<MasterCommand, MasterCommandLabel> labels = new EnumMap<>(MasterCommand.class);
        for (MasterCommand command : MasterCommand.values()) {
            String name = command.name();
            // Locale.ROOT keeps the lower-casing independent of the device's language, so the keys
            // never change with it.
            labels.put(command, new MasterCommandLabel("nsdk.master_command." + name.toLowerCase(Locale.ROOT), words(name)));
        }
        return Collections.unmodifiableMap(labels);
    }

    private static String words(String constantName) {
        StringBuilder text = new StringBuilder();
        // Empty parts from doubled underscores are skipped, so a name like A__B gives "A B"; each
        // part keeps its first character as it is and lower-cases the rest.
        for (String part : constantName.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part.charAt(0)).append(part.substring(1).toLowerCase(Locale.ROOT));
        }
        return text.toString();
    }
}
