package m7

/** ScanContinuation's name for the scanner session object. */
typealias l_2 = scanner.session.ConnectionHandler
