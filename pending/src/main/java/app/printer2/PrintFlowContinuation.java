package app.printer2;

public final class PrintFlowContinuation extends i9.c_2 {
    public Object result;
    public int label;
    public final ScannerPlugin scannerPlugin;

    public PrintFlowContinuation(ScannerPlugin scannerPlugin, i9.c_2 completion) {
        super(completion);
        this.scannerPlugin = scannerPlugin;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScannerPlugin.initializeSdk(scannerPlugin, this);
    }
}
