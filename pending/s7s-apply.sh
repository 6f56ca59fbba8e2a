#!/bin/sh
# Step 7S: run from the worktree root once printer/bluetooth/BluetoothPrinterHandler, app/camera/DispatchFunction,
# app/printer2/NotificationBridge and MainActivity (+ plugins.ScannerSession/SessionTask) compile. Moves the scanner SDK
# core, the plug-in and their tests out of pending/ and applies their first-commit edits (pending/s7s-scanner.patch,
# which holds Step 5's edits of these files as well). Then build clean and run the tests.
set -e
for f in scanner/session/CameraState.kt scanner/session/NativeLoading.kt scanner/session/SessionEvents.kt scanner/session/SessionManager.kt scanner/spp/SppCallback.java scanner/spp/SppConnection.java scanner/spp/SppTask.java scanner/ScannerCore.java m7/SessionAliases.kt com/weltetra/scannersdk/adapter/ble/BleManager.kt com/weltetra/scannersdk/adapter/spp/SppManager.kt com/weltetra/scannersdk/internal/NativeCallbacks.java com/weltetra/scannersdk/model/DataRule.kt com/weltetra/scannersdk/model/DataRuleKt.java com/weltetra/scannersdk/model/RuntimeDataRuleKindLabels.java app/scanner2/NativeLoader.java app/ble/BleConnection.java app/ble/BleScanCallback.java app/ble/BleScanner.java app/ble/CallbackTask.java app/ble/GattCallback.java app/ble/TimeoutTask.java hardware/GattWriter.java app/encoding/PacketLog.java app/logging/FlutterSdkLog.java camera/session/RasterCallback.java app/capture/BufferTask.java app/capture/MultiTask.java fileselector/plugin/ScannerSettingsFactory.java app/printer2/ScannerPlugin.kt app/printer2/ScannerCommandContinuation.kt app/printer2/ScannerDiscoveryHandler.java app/printer2/SessionEventHandler.java app/printer2/SuspendContinuation.java app/printer2/ScannerConnection.kt app/printer2/InitJobBody.kt; do
  mkdir -p src/main/java/$(dirname $f); git mv pending/src/main/java/$f src/main/java/$f
done
git apply pending/s7s-scanner.patch
mkdir -p src/test/java/scanner/session src/test/java/com/weltetra/scannersdk/model
for f in DiscoveredDeviceTest SessionEventDeliveryTest SessionFailureMappingTest SessionFlows; do git mv pending/src/test/java/scanner/session/$f.kt src/test/java/scanner/session/$f.kt; done
git mv pending/src/test/java/com/scannersdk/model/DataRuleValidationTest.kt src/test/java/com/weltetra/scannersdk/model/DataRuleValidationTest.kt
# WriteCharacteristicTask (kind 0 releases the write-slot Gate under its field names) needs app.printer2.PrinterDriverImpl
# and port.BasePort; whoever moves it in applies pending/s7s-writecharacteristictask.patch.
git rm -q pending/s7s-scanner.patch pending/s7s-apply.sh
# The scanner channel (MainActivity.configureFlutterEngine, next to the printer channel):
#   final MethodChannel scanner = new MethodChannel(engine, prefix + "scanner");
#   final ScannerPlugin scannerPlugin = new ScannerPlugin(this, scanner);
#   scanner.setMethodCallHandler(scannerPlugin);
#   this.session = scannerPlugin;
