/*
 * Describes a LAN port whose display name joins address and port with a colon; matching compares
 * both values.
 */
package portconfig;

import config.PortConfig;

/** A printer on the LAN: a dotted IPv4 address and a port. */
public final class TcpPortConfig extends PortConfig {
    public String address;
    public int port;

    public TcpPortConfig(int kind, boolean shared) {
        super(kind, shared);
    }

    @Override
    public String getName() {
        return address + ":" + port;
    }

    @Override
    public boolean sameTarget(PortConfig other) {
        // String.valueOf turns a null address into the text "null", so a null address never
        // matches another config's null address.
        return other instanceof TcpPortConfig
                && String.valueOf(address).equals(((TcpPortConfig) other).address)
                && port == ((TcpPortConfig) other).port;
    }
}
