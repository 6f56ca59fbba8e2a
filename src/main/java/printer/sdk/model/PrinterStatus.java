/*
 * Snapshot of printer state as ten boolean flags, built once and then compared, hashed and printed
 * as a value. The constructor's last argument is a mask whose set bits force chosen flags to false
 * whatever was passed, so callers can leave them at a default. toString also prints temperature
 * and batteryLevel as null, which the hash accounts for.
 */
package printer.sdk.model;

/** 打印机状态 */
public final class PrinterStatus {
    /** 是否在线 */
    public final boolean isOnline;
    /** 打印机缺纸 */
    public final boolean isPaperOut;
    /** 打印机即将缺纸 */
    public final boolean isPaperNearEnd;
    /** 打印机盖是否打开 */
    public final boolean isCoverOpen;
    /** 打印机汇报错误 */
    public final boolean isError;
    /** 切刀切纸错误 */
    public final boolean isCutterError;
    /** 打印头电压错误 */
    public final boolean isVoltageError;
    /** 打印头过热 */
    public final boolean isOverheating;
    /** 正在打印 */
    public final boolean isPrinting;
    /** 打印机碳带缺失 */
    public final boolean isRibbonOut;

    public PrinterStatus(boolean isOnline, boolean isPaperOut, boolean isPaperNearEnd, boolean isCoverOpen, boolean isError, boolean isCutterError, boolean isVoltageError, boolean isOverheating, boolean isPrinting, boolean isRibbonOut, int mask) {
        // Each bit maps to one flag: 2 paper out, 4 paper near end, 8 cover open, 32 cutter, 64
        // voltage, 128 overheating, 256 printing, 512 ribbon out. For example, mask 6 clears paper
        // out and paper near end even when both arguments are true.
        boolean paperOut = (mask & 2) != 0 ? false : isPaperOut;
        boolean paperNearEnd = (mask & 4) != 0 ? false : isPaperNearEnd;
        boolean coverOpen = (mask & 8) != 0 ? false : isCoverOpen;

        // Bits 1 and 16 are not tested, so isOnline and isError always keep their argument values.
        boolean cutterError = (mask & 32) != 0 ? false : isCutterError;
        boolean voltageError = (mask & 64) != 0 ? false : isVoltageError;
        boolean overheating = (mask & 128) != 0 ? false : isOverheating;
        boolean printing = (mask & 256) != 0 ? false : isPrinting;
        boolean ribbonOut = (mask & 512) != 0 ? false : isRibbonOut;

        this.isOnline = isOnline;
        this.isPaperOut = paperOut;
        this.isPaperNearEnd = paperNearEnd;
        this.isCoverOpen = coverOpen;
        this.isError = isError;
        this.isCutterError = cutterError;
        this.isVoltageError = voltageError;
        this.isOverheating = overheating;
        this.isPrinting = printing;
        this.isRibbonOut = ribbonOut;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PrinterStatus) {
                PrinterStatus other = (PrinterStatus) obj;
                // All ten flags must match, and the two fields printed as null are not compared.
                if (this.isOnline == other.isOnline && this.isPaperOut == other.isPaperOut && this.isPaperNearEnd == other.isPaperNearEnd && this.isCoverOpen == other.isCoverOpen && this.isError == other.isError && this.isCutterError == other.isCutterError && this.isVoltageError == other.isVoltageError && this.isOverheating == other.isOverheating && this.isPrinting == other.isPrinting && this.isRibbonOut == other.isRibbonOut) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 and is multiplied by 31 for each later flag. For example, with
        // only isRibbonOut true the result is 1 before the final step and 961 after it.
        int result = this.isOnline ? 1 : 0;
        result = result * 31 + (isPaperOut ? 1 : 0);
        result = result * 31 + (isPaperNearEnd ? 1 : 0);
        result = result * 31 + (isCoverOpen ? 1 : 0);
        result = result * 31 + (isError ? 1 : 0);
        result = result * 31 + (isCutterError ? 1 : 0);
        result = result * 31 + (isVoltageError ? 1 : 0);
        result = result * 31 + (isOverheating ? 1 : 0);
        result = result * 31 + (isPrinting ? 1 : 0);
        result = result * 31 + (isRibbonOut ? 1 : 0);

        // temperature and batteryLevel are always null
        return result * 961;
    }

    @Override
    public String toString() {
        // Only the ten flags vary here, and the last two fields are fixed text.
        return "PrinterStatus(isOnline=" + isOnline + ", isPaperOut=" + isPaperOut + ", isPaperNearEnd=" + isPaperNearEnd + ", isCoverOpen=" + isCoverOpen + ", isError=" + isError + ", isCutterError=" + isCutterError + ", isVoltageError=" + isVoltageError + ", isOverheating=" + isOverheating + ", isPrinting=" + isPrinting + ", isRibbonOut=" + isRibbonOut + ", temperature=null, batteryLevel=null)";
    }
}
