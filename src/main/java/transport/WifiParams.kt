package transport

import util.ConnectParams

/** Host and port of a printer on the LAN. */
open class WifiParams(@JvmField val host: String, @JvmField val port: Int) : ConnectParams()
