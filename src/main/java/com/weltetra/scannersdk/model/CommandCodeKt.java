/*
 * Supplies display labels and risk warnings for command codes. Ordinary labels come from
 * RuntimeCommandCodeLabels, and a package-visible map holds the localization key and English
 * default for every code. Risk labels are chosen here by a switch: read-only requests get one
 * message, each feedback toggle gets its own, and all other codes share a generic warning.
 */
package com.weltetra.scannersdk.model;

import c9.g_2;

import d9.v_2;

import java.util.Map;

public final class CommandCodeKt {

    /**
     * One entry for each of the eleven CommandCode constants. Each pairs a localization key with
     * an English default text. It is package-private, so only classes in this package can reach
     * it.
     */
    static final Map<CommandCode, CommandCodeLabel> fallbackCommandCodeLabels = v_2.c(new g_2[]{
            new g_2(CommandCode.GET_INFO, new CommandCodeLabel("nsdk.command_code.get_info", "Refresh Info")),
            new g_2(CommandCode.GET_BATTERY_INFO, new CommandCodeLabel("nsdk.command_code.get_battery_info", "Get Battery")),
            new g_2(CommandCode.TRIGGER_SCAN, new CommandCodeLabel("nsdk.command_code.trigger_scan", "Trigger Scan")),
            new g_2(CommandCode.STOP_SCAN, new CommandCodeLabel("nsdk.command_code.stop_scan", "Stop Scan")),
            new g_2(CommandCode.BEEP, new CommandCodeLabel("nsdk.command_code.beep", "Ack Beep On")),
            new g_2(CommandCode.DISABLE_ACK_BEEP, new CommandCodeLabel("nsdk.command_code.disable_ack_beep", "Ack Beep Off")),
            new g_2(CommandCode.VIBRATE_ON, new CommandCodeLabel("nsdk.command_code.vibrate_on", "Vibrate On")),
            new g_2(CommandCode.VIBRATE_OFF, new CommandCodeLabel("nsdk.command_code.vibrate_off", "Vibrate Off")),
            new g_2(CommandCode.SCAN_EVENT, new CommandCodeLabel("nsdk.command_code.scan_event", "Scan Event")),
            new g_2(CommandCode.ACK, new CommandCodeLabel("nsdk.command_code.ack", "ACK")),
            new g_2(CommandCode.NACK, new CommandCodeLabel("nsdk.command_code.nack", "NACK"))});

    /**
     * Does not read the map above directly; the label choice is left entirely to
     * RuntimeCommandCodeLabels.INSTANCE.
     */
    public static final CommandCodeLabel localizedLabel(CommandCode commandCode) {
        return RuntimeCommandCodeLabels.INSTANCE.getLabel(commandCode);
    }

    /**
     * Builds a new CommandCodeRiskLabel on every call. The result is picked by a switch on the
     * enum constant, and a null argument throws NullPointerException there.
     */
    public static final CommandCodeRiskLabel localizedRiskLabel(CommandCode commandCode) {
        switch (commandCode) {
            // Both info requests share one read-only message.
            case GET_INFO:
            case GET_BATTERY_INFO:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_is_a_read_only_action_and_should_not_trigger_a_danger_confirmation", "This is a read-only action and should not trigger a danger confirmation.");
            // BEEP enables the acknowledgment beep. The matching disable is DISABLE_ACK_BEEP, so
            // the two get mirrored messages.
            case BEEP:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_enables_the_device_acknowledgment_beep_and_changes_feedback_behavior_immediately", "This enables the device acknowledgment beep and changes feedback behavior immediately.");
            case DISABLE_ACK_BEEP:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_disables_the_device_acknowledgment_beep_and_changes_feedback_behavior_immediately", "This disables the device acknowledgment beep and changes feedback behavior immediately.");
            case VIBRATE_ON:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_enables_vibration_feedback_and_changes_feedback_behavior_immediately", "This enables vibration feedback and changes feedback behavior immediately.");
            case VIBRATE_OFF:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_disables_vibration_feedback_and_changes_feedback_behavior_immediately", "This disables vibration feedback and changes feedback behavior immediately.");
            // Covers TRIGGER_SCAN, STOP_SCAN, SCAN_EVENT, ACK and NACK. Any constant added later
            // also lands here unless it gets its own case.
            default:
                return new CommandCodeRiskLabel("nsdk.command_code_risk.this_command_may_change_device_state_make_sure_the_test_device_can_safely_execute_it", "This command may change device state. Make sure the test device can safely execute it.");
        }
    }
}
