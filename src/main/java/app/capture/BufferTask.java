/*
 * Carries one deferred write and runs it on demand: a codec sample into a recording's muxer, a BLE
 * characteristic write, or a hand-off of a GATT write to a handler. Each constructor stores its
 * arguments in the same untyped fields, and run() casts them back by caseIndex, so what a field
 * means depends on which constructor built the task.
 */
package app.capture;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;

import androidx.lifecycle.s_2;

import core.Unit;

import hardware.GattWriter;

import printer.PrinterResponseParser;

import java.nio.ByteBuffer;
import java.util.HashMap;

import muxer.CloseException;
import muxer.SampleTable;

import app.encoding.Preconditions2;

/**
 * Deferred sample write or GATT write; caseIndex selects which one runs.
 */
public final class BufferTask implements functions.Callable2 {
    public final int caseIndex;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int trackIndex;

    /**
     * Used for cases 0 and 1. caseIndex must match the session's muxer: 0 for a
     * PrinterResponseParser backed by a SampleTable, 1 for a MediaMuxer. Otherwise run() fails its
     * casts.
     */
    public BufferTask(recording.RecordingSession recordingSession, int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = recordingSession;
        this.trackIndex = i;
        this.payload = byteBuffer;
        this.extra = bufferInfo;
    }

    /**
     * Case 2. Here trackIndex holds the int passed as the third argument of writeCharacteristic,
     * not a track.
     */
    public BufferTask(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr, int i) {
        this.caseIndex = 2;
        this.owner = bluetoothGatt;
        this.payload = bluetoothGattCharacteristic;
        this.extra = bArr;
        this.trackIndex = i;
    }

    /**
     * Case 3, which run() reaches through its default branch. trackIndex holds the int handed to
     * GattWriter.
     */
    public BufferTask(app.ble.BleConnection bleConnection, BluetoothGatt bluetoothGatt, int i, app.ble.GattChannel gattChannel) {
        this.caseIndex = 3;
        this.owner = bleConnection;
        this.payload = bluetoothGatt;
        this.trackIndex = i;
        this.extra = gattChannel;
    }

    @Override
    public final Object run() {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Object obj = this.extra;
        int i2 = this.trackIndex;
        Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                recording.RecordingSession recordingSession = (recording.RecordingSession) obj3;
                ByteBuffer byteBuffer = (ByteBuffer) obj2;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) obj;
                PrinterResponseParser printerResponseParser = (PrinterResponseParser) recordingSession.muxer;
                printerResponseParser.getClass();
                // Passes awaitingStatus to Preconditions2.check, while MultiTask case 0 checks the
                // negation before adding a track, so the two tasks expect opposite states of this
                // flag.
                Preconditions2.check(printerResponseParser.awaitingStatus);
                try {
                    SampleTable sampleTable = (SampleTable) printerResponseParser.responseBuilder;
                    bufferInfo.getClass();
                    long j = bufferInfo.presentationTimeUs;
                    int i3 = bufferInfo.size;
                    int i4 = bufferInfo.flags;
                    HashMap formatMap = media.FormatLookup.map;
                    // Keep only the key-frame (1) and end-of-stream (4) flag bits
                    int i5 = (i4 & 1) == 1 ? 1 : 0;
                    // Any other bit, such as codec-config, is dropped: flags 7 become 5 and flags
                    // 2 become 0.
                    if ((i4 & 4) == 4) {
                        i5 |= 4;
                    }
                    sampleTable.write(i2, byteBuffer, new muxer.SampleInfo(j, i3, i5));
                    return unit;
                } catch (CloseException e) {
                    // After reporting the exception, the task yields null instead of Unit.
                    s_2.l(e);
                    return null;
                }
            case 1:
                recording.RecordingSession recordingSession2 = (recording.RecordingSession) obj3;
                ByteBuffer byteBuffer2 = (ByteBuffer) obj2;
                MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) obj;
                MediaMuxer mediaMuxer = (MediaMuxer) recordingSession2.muxer;
                mediaMuxer.getClass();
                // MediaMuxer accepts samples only after start() and only for a track index it
                // returned from addTrack.
                mediaMuxer.writeSampleData(i2, byteBuffer2, bufferInfo2);
                return unit;
            case 2:
                // Returns the boxed int status of the platform write call instead of Unit.
                return Integer.valueOf(((BluetoothGatt) obj3).writeCharacteristic((BluetoothGattCharacteristic) obj2, (byte[]) obj, i2));
            default:
                // Writes nothing itself: it posts a GattWriter built from the stored values to the
                // Handler from callbackHandler, so the write runs on that handler's thread.
                app.ble.BleConnection bleConnection = (app.ble.BleConnection) obj3;
                ((Handler) bleConnection.callbackHandler.getValue()).post(new GattWriter(bleConnection, (BluetoothGatt) obj2, i2, (app.ble.GattChannel) obj));
                return unit;
        }
    }
}
