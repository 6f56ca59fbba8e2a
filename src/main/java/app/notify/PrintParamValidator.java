/*
 * Checks a printer profile against a submitted job form and its parameters map, logging a warning
 * for each rejected rule. validatePrintConfig runs its checks in a fixed order and returns false
 * at the first failure, so later checks rely on earlier ones having passed; it reads numbers
 * through readPositiveDouble and compares device values with the profile through
 * checkDimensionMatch, which only warns and never changes the result.
 */
package app.notify;

import java.util.List;
import java.util.Map;
import logging.Logger;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public abstract class PrintParamValidator {
    // Returns the value as a finite positive number, or null.
    public static final Double readPositiveDouble(String key, Map map) {
        Object value = map.get(key);
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            number = null;
        }
        // A missing or non-numeric value returns null silently; only a number that fails the test
        // below is logged.
        if (number != null) {
            double it = number.doubleValue();
            // Math.abs(it) <= MAX_VALUE is false for NaN and both infinities, so 12.5 passes while
            // 0, -3 and NaN are rejected.
            if (Math.abs(it) <= Double.MAX_VALUE && it > 0.0d) {
                return it;
            }
            Logger.warn("打印参数无效");
            return null;
        }
        return null;
    }

    /**
     * If the device has no valid value under deviceKey nothing is compared; a difference above 0.1
     * only logs a warning.
     */
    public static final void checkDimensionMatch(Map device, Map submitted, String deviceKey, String submittedKey) {
        Double deviceValue = readPositiveDouble(deviceKey, device);
        if (deviceValue != null) {
            double expected = deviceValue.doubleValue();
            Double submittedValue = readPositiveDouble(submittedKey, submitted);
            // A missing submitted value counts as 0: device 58 against nothing differs by 58 and
            // warns, while 58 against 57.95 differs by 0.05 and passes.
            if (!(Math.abs(expected - (submittedValue != null ? submittedValue.doubleValue() : 0.0d)) <= 0.1d)) {
                Logger.warn("设备参数已变化，请重新选择打印机");
            }
        }
    }

    public static boolean validatePrintConfig(Map profile, Map jobForm, String expectedBrand, String expectedLayoutSource, List allowedLanguages) {
        Object parameters = jobForm.get("parameters");
        if (!(parameters instanceof Map)) {
            parameters = null;
        }
        // A missing or non-map parameters entry falls back to the empty map, which every device-side
        // check below reads.
        Map deviceSettings = parameters != null ? (Map) parameters : MapsKt.emptyMap();
        // A layout source mismatch returns false without logging, unlike the checks after it.
        if (!q9.h_2.a(profile.get("layout_source"), expectedLayoutSource)) {
            return false;
        } else if (!q9.h_2.a(profile.get("brand"), expectedBrand) || !q9.h_2.a(jobForm.get("job_layout"), expectedLayoutSource) || !q9.h_2.a(profile.get("device_managed"), true)) {
            Logger.warn("打印适配器已变化，请重新选择打印机");
            return false;
        } else if (!d9.k_2.m(allowedLanguages, profile.get("language"))) {
            Logger.warn("打印指令不受支持");
            return false;
        } else {
            boolean receipt = q9.h_2.a(profile.get("receipt_tspl"), true);
            // Without receipt_tspl the checks go on; with it they go on only for tspl language,
            // continuous media and one of the four listed brands, otherwise the final else
            // rejects.
            if (!receipt || (q9.h_2.a(profile.get("language"), "tspl") && q9.h_2.a(profile.get("media"), "continuous") && CollectionsKt.listOf(new String[]{"xprinter", "hanyin", "gprinter", "generic"}).contains(expectedBrand))) {
                boolean lifePrinter = q9.h_2.a(profile.get("life_printer"), true);
                // receiptMode holds for receipt_tspl profiles, or for esc profiles without
                // portable_eimage that are not life printers or use continuous media; it sets the
                // expected mode and whether label height is compared.
                boolean receiptMode = (q9.h_2.a(profile.get("language"), "esc") && !q9.h_2.a(profile.get("portable_eimage"), true) && (!lifePrinter || q9.h_2.a(profile.get("media"), "continuous"))) || receipt;
                Object offsetXValue = profile.get("offset_x");
                Number offsetX = offsetXValue instanceof Number ? (Number) offsetXValue : null;
                double offsetXInMillimeters = offsetX != null ? offsetX.doubleValue() : 0.0d;
                Object offsetYValue = profile.get("offset_y");
                Number offsetY = offsetYValue instanceof Number ? (Number) offsetYValue : null;
                double offsetYInMillimeters = offsetY != null ? offsetY.doubleValue() : 0.0d;
                // Offsets default to 0 and must be finite and within -10 to 10 inclusive, so 12.5
                // or NaN fails.
                if (!(Math.abs(offsetXInMillimeters) <= Double.MAX_VALUE && -10.0d <= offsetXInMillimeters && offsetXInMillimeters <= 10.0d) || !(Math.abs(offsetYInMillimeters) <= Double.MAX_VALUE && -10.0d <= offsetYInMillimeters && offsetYInMillimeters <= 10.0d)) {
                    Logger.warn("打印偏移超出有效范围（±10 mm）");
                    return false;
                } else if (q9.h_2.a(profile.get("fit"), true) && !q9.h_2.a(profile.get("scale_approved"), true)) {
                    Logger.warn("请先确认缩放打印");
                    return false;
                } else if (q9.h_2.a(profile.get("cut"), true)) {
                    Logger.warn("打印设置无效");
                    return false;
                } else {
                    List validDpi = CollectionsKt.listOf(new Double[]{203.0d, 300.0d});
                    Double dpi = readPositiveDouble("dpi", profile);
                    // A missing or invalid dpi becomes 0.0, which is not in the list and fails.
                    if (!validDpi.contains(dpi != null ? dpi.doubleValue() : 0.0d)) {
                        Logger.warn("打印分辨率不受支持");
                        return false;
                    }
                    Double dots = readPositiveDouble("dots", profile);
                    // dots must lie in 128 to 2400 and be a multiple of 8: 384 passes, 390 fails
                    // the remainder test and 2408 the range.
                    if (!(dots != null && 128.0d <= dots.doubleValue() && dots.doubleValue() <= 2400.0d && dots.doubleValue() % 8 == 0.0d)) {
                        Logger.warn("打印点宽无效");
                        return false;
                    }
                    double dotsValue = dots.doubleValue();
                    Object deviceMode = deviceSettings.get("mode");
                    // A missing mode passes; otherwise it must be receipt in receiptMode or label
                    // outside it, and receipt_tspl profiles also accept label.
                    if (!(deviceMode == null || deviceMode.equals(receiptMode ? "receipt" : "label") || (receipt && deviceMode.equals("label")))) {
                        Logger.warn("打印模式不匹配");
                        return false;
                    }
                    Object deviceLanguage = deviceSettings.get("language");
                    if (!(deviceLanguage == null || deviceLanguage.equals(profile.get("language")))) {
                        Logger.warn("打印指令已变化");
                        return false;
                    }
                    Object deviceMedia = deviceSettings.get("media");
                    if (deviceMedia != null) {
                        // Media is never rejected for receipt_tspl profiles; otherwise it must
                        // equal the profile media and, in receiptMode, also be continuous.
                        boolean mediaMismatch = (!deviceMedia.equals(profile.get("media")) || (receiptMode && !deviceMedia.equals("continuous"))) && !receipt;
                        if (mediaMismatch) {
                            Logger.warn("纸张模式不匹配，请在打印机上调整后重新读取");
                            return false;
                        }
                    }
                    // These comparisons only warn and cannot make the method return false.
                    checkDimensionMatch(deviceSettings, profile, "paper_width_mm", "paper_width");
                    checkDimensionMatch(deviceSettings, profile, "dpi", "dpi");
                    if (!receiptMode) {
                        checkDimensionMatch(deviceSettings, profile, "paper_height_mm", "label_height");
                    }
                    Double maxPaper = readPositiveDouble("max_width_mm", deviceSettings);
                    if (maxPaper != null) {
                        double it = maxPaper.doubleValue();
                        Double paperWidth = readPositiveDouble("paper_width", profile);
                        // A missing paper_width counts as 0 and passes; 80 against a max of 79.95
                        // passes by the 0.1 tolerance, while 81 against 80 fails.
                        if (!((paperWidth != null ? paperWidth.doubleValue() : 0.0d) <= it + 0.1d)) {
                            Logger.warn("本次纸张超过设备最大纸宽");
                            return false;
                        }
                    }
                    Double maxDots = readPositiveDouble("printable_dots", deviceSettings);
                    // Without a valid printable_dots this passes; otherwise dots above it, such as
                    // 576 against 384, fail.
                    if (maxDots == null || dotsValue <= maxDots.doubleValue()) {
                        return true;
                    }
                    Logger.warn("设备有效打印宽度已变化，请重新选择打印机");
                    return false;
                }
            } else {
                Logger.warn("TSPL 连续小票设置无效");
                return false;
            }
        }
    }
}
