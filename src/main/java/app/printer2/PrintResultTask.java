/*
 * Runnable that reports a finished print job to a listener, checking the scope first, then a
 * printer error, and otherwise sending the success message.
 */
package app.printer2;

import printer.bluetooth.BluetoothPrinterHandler;

public final class PrintResultTask implements Runnable{
    public final int kind;
    public final BluetoothPrinterHandler scope;
    public final String accountId;
    public final k7.Listener callback;
    public final String printer;
    public final String message;

    public PrintResultTask(BluetoothPrinterHandler scope, String accountId, k7.Listener callback, String printer, String message,int kind){
        this.kind=kind;
        this.scope=scope;this.accountId=accountId;
        this.callback=callback;this.printer=printer;this.message=message;
    }
    @Override public void run(){
        // case 0 and default run the same steps, so kind does not change the result.
        switch (kind){
        case 0:{
            BluetoothPrinterHandler ph=scope;
            // When q9.h_2.a is false for the channel's current scope and the job's accountId,
            // PRINT_SCOPE is reported even if the job also produced a printer error.
            if(!q9.h_2.a(((CommandChannel) ph.service).scope,accountId)){
                callback.b("PRINT_SCOPE","账号或门店已切换",null);
            }else if(printer!=null){
                callback.b("PRINTER",printer,null);
            }else{
                callback.c(message);
            }
            break;
        }
        default:{
            BluetoothPrinterHandler ph=scope;
            if(!q9.h_2.a(((CommandChannel) ph.service).scope,accountId)){
                callback.b("PRINT_SCOPE","账号或门店已切换",null);
            }else if(printer!=null){
                callback.b("PRINTER",printer,null);
            }else{
                callback.c(message);
            }
            break;
        }
        }
    }
}
