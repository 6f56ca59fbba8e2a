package connectors

import util.ConnectParams

/** The name PrinterSession gives the classic Bluetooth transport. */
class BluetoothTransport : transport.BluetoothTransport()

/** The name PrinterSession gives the LAN transport. */
class TcpConnector : transport.WifiConnector()

/** The name PrinterSession gives the LAN parameters. */
class TcpParams(host: String, port: Int) : transport.WifiParams(host, port)

/** MAC address of a classic Bluetooth printer. */
class BluetoothParams(@JvmField val address: String) : ConnectParams()
