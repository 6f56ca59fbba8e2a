package com.normefen.normefen_app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Looper;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.printer2.PrintSession;
import host.Answer;
import host.Engine;
import standin.StandInPrinter;

/**
 * The printer channel's LAN search: the active network carries 127.0.0.1/24, so the scan probes
 * port 9100 on the other loopback hosts 127.0.0.2-254 and finds the stand-in printer on 127.0.0.2.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterScanChannelTest {
    private static final String CHANNEL = "com.normefen.normefen_app/printer";

    private Engine engine;
    private StandInPrinter printer;

    @Before
    public void start() throws Exception {
        // the printer runtime is one per process: each test starts with a new one
        ReflectionHelpers.setStaticField(PrintSession.class, "instance", null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity.getActiveNetwork();
        // With no active network there is nothing to attach the address to, so the test fails
        // early with a clear message.
        assertNotNull("an active network", network);
        LinkProperties link = ReflectionHelpers.callConstructor(LinkProperties.class);
        LinkAddress own = ReflectionHelpers.callConstructor(LinkAddress.class,
                ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")),
                ClassParameter.from(int.class, 24));
        ReflectionHelpers.callInstanceMethod(link, "addLinkAddress", ClassParameter.from(LinkAddress.class, own));
        // The shadow ConnectivityManager now reports these properties for the active network,
        // before the activity and its engine exist.
        shadowOf(connectivity).setLinkProperties(network, link);
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getEngine();
        // The printer listens inside the /24 but not on the device's own address.
        printer = new StandInPrinter("127.0.0.2", 9100);
    }

    @After
    public void stop() throws Exception {
        printer.close();
    }

    @Test
    public void scanFindsThePrinterPortOnTheSubnet() throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("scope", "");
        arguments.put("transport", "tcp");
        Answer answer = engine.callMethod(CHANNEL, "scan", arguments);
        long deadline = System.currentTimeMillis() + 15000;
        // The same idle-and-sleep loop as the other channel tests; the scan probes many hosts,
        // hence the long cap.
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the printer channel answers", answer.isDone());
        assertTrue(answer.code() + " " + answer.message(), answer.isSuccess());
        // Map equality compares entry by entry, so contains matches only if the found entry has
        // exactly these four keys and the port is an Integer 9100.
        Map<String, Object> standIn = new HashMap<>();
        standIn.put("name", "");
        standIn.put("address", "127.0.0.2");
        standIn.put("port", 9100);
        standIn.put("transport", "tcp");
        // On failure the message prints the whole result list.
        assertTrue(String.valueOf(answer.value()), ((List<?>) answer.value()).contains(standIn));
    }
}
