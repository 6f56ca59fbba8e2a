/*
 * Meant to run before any native entry point. It returns nothing and either completes or throws;
 * the lazy value is read only for its side effect.
 */
@file:JvmName("NativeLoading")

package scanner.session

import app.scanner2.NativeLoader

/**
 * Makes sure the native library is usable: rethrows the failure NativeLoader kept from loading
 * it, then reads NativeLoader's lazy value, whose one-time initializer runs the ABI check.
 */
fun requireNativeLoaded() {
    val loadResult = NativeLoader.nativeResult
    if (loadResult is c9.h_2) {
        throw loadResult.a
    }
    (NativeLoader.lazyValue as c9.k_2).value
}
