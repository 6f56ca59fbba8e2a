/*
 * Gives each SDK error a fixed code. Codes 1001 to 1008 cover the link and its streams, and 2001
 * to 2008 cover the printer queries for paper, width, model and version.
 */
package printer.sdk.model;

/**
 * Error codes of the printer SDK; Java callers read code(), Kotlin callers the code property.
 */
public enum WifiError {
    PrinterNotConnected(1001),
    ConnectFail(1002),
    DisconnectFail(1003),
    DataEmpty(1004),
    OutputStreamNotAvailable(1005),
    WriteDataFail(1006),
    InputStreamNotAvailable(1007),
    ReadDataFail(1008),
    PaperTypeReadTimeout(2001),
    ParsePaperTypeResponseFail(2002),
    GetPaperTypeFail(2003),
    GetPrintWidthEmptyFail(2004),
    GetPrintWidthInsufficientFail(2005),
    GetPrintWidthFail(2006),
    GetPrinterModelFail(2007),
    GetPrinterVersionFail(2008);

    /**
     * getCode and code both return this one field, so the two names always agree.
     */
    private final int value;

    WifiError(int value) {
        this.value = value;
    }

    public final int getCode() {
        return value;
    }

    public final int code() {
        return value;
    }
}
