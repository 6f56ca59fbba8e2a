/*
 * Byte transport to a printer with timed reads; isAsync defaults to true and isStale defaults to
 * false.
 */
package app.printer2;

public interface Transport {
    boolean isConnected();

    void write(byte[] bytes);

    /** 带超时读一批字节：有数据立即返回，超时返回 null。 */
    byte[] read(long timeoutMs);

    /** 丢弃所有未读数据。 */
    void clearPending();

    default boolean isAsync() {
        return true;
    }

    default boolean isStale() {
        return false;
    }

    /** 释放传输资源。 */
    void close();
}
