/*
 * Gives every receiver a requireSuccess extension, exposed to Java as NativeResultChecks, that
 * guards a native call behind a failure the receiver may hold.
 */
@file:JvmName("NativeResultChecks")

package app.printer2

import scanner.session.requireNativeOk

/**
 * On NativeLoader.nativeResult: rethrows the library-load failure it holds, else runs the native
 * call [block] and checks its status (non-zero throws ScannerException(operation, status)).
 */
fun Any.requireSuccess(operation: String, block: () -> Int) {
    // The type check comes first, so when the receiver holds a failure, block is never run.
    if (this is c9.h_2) {
        throw this.a
    }
    block().requireNativeOk(operation)
}
