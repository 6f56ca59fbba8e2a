/*
 * Wraps a driver's integer reply query as a one-argument callback, capping each reply wait at 450
 * ms.
 */
package app.printer2;

   // Queries a status byte through the printer, yielding null when the query fails
   public final class ProbeCallback implements p9.l_2 {
       public final GenericPrinter driver;
       public final long timeoutMs;

       public ProbeCallback(GenericPrinter driver, long timeoutMs) {
           this.driver = driver;
           this.timeoutMs = timeoutMs;
       }

       @Override
       public final Object f(Object cmd) {
           byte[] c = (byte[])cmd;
           c.getClass();
           Object result;
           try {
              // Any Throwable ends as a null result; e.g. timeoutMs 1000 still waits only 450.
              result = this.driver.queryIntReply(Math.min(this.timeoutMs, 450L), c);
           } catch (Throwable e) {
              result = new c9.h_2(e);
           }
           if (result instanceof c9.h_2) {
              result = null;
           }
           return (Integer)result;
       }
   }
