// Stand-in for the in-app MP4 muxer, under the name printer.PrinterResponseParser uses (the same type as muxer.SampleTable): close() ends it.
package media;

public class SampleTable {
  protected boolean closed;

  public void close() throws CloseException {
    if (closed) {
      throw new CloseException("Muxer already closed");
    }
    closed = true;
  }
}
