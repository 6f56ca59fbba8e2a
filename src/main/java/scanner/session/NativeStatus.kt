/*
 * An extension on Int, so a native call's result can be checked inline, as in
 * nativeDisconnect(id).requireNativeOk("nativeDisconnect").
 */
@file:JvmName("NativeStatus")

package scanner.session

import com.weltetra.scannersdk.ScannerException

/** A native call's status: 0 is success, anything else throws ScannerException(operation, code). */
fun Int.requireNativeOk(operation: String) {
    if (this != 0) {
        throw ScannerException(operation, this, null)
    }
}

