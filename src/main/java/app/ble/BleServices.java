/*
 * Builds the static services value from fixed GattChannel definitions. Each of the two service
 * UUIDs in the loop gets a channel with the same pair of characteristic UUIDs. One further channel
 * with its own three UUIDs is passed together with those channels to d9.k_2.x, and the returned
 * value is stored.
 */
package app.ble;

import java.util.ArrayList;
import java.util.UUID;
import kotlin.collections.CollectionsKt;

public abstract class BleServices {
    public static final ArrayList services;

    static {
        Iterable serviceUuids = CollectionsKt.listOf(new UUID[]{UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB"),
                UUID.fromString("000018F0-0000-1000-8000-00805F9B34FB")});
        ArrayList<GattChannel> channels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(serviceUuids, 10));
        for (UUID serviceUuid : (Iterable<UUID>) serviceUuids) {
            channels.add(new GattChannel(serviceUuid, UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB"),
                    UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB")));
        }
        services = d9.k_2.x(new GattChannel(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")), channels);
    }
}
