package com.weltetra.scannersdk.model;

import j9.a_2;

import app.encoding.EnumEntriesHelper;

/**
 * Command codes as fixed integers. Each constant gives its value explicitly, so reordering or
 * inserting constants changes ordinal() and the values() order but never getValue(). A new
 * constant needs an unused number, because nothing here checks for duplicates.
 */
public enum MasterCommand {
    /**
     * Values run one apart from 12289 here up to 12469 at USB_KEYBOARD_SPEED_LOW_DELAY, which is
     * 181 constants with no gaps. Inside that block, value minus 12289 equals the ordinal;
     * POWER_OFF, for example, is 12290 with ordinal 1.
     */
    READ_SLEEP_TIME(12289),

    /**
     * Shutdown
     */
    POWER_OFF(12290),

    /**
     * Automatic sleep time 1 minute
     */
    SLEEP_TIME_1_MIN(12291),

    /**
     * Automatic sleep time 3 minutes
     */
    SLEEP_TIME_3_MIN(12292),

    /**
     * Automatic sleep time 5 minutes
     */
    SLEEP_TIME_5_MIN(12293),

    /**
     * Automatic sleep time 10 minutes
     */
    SLEEP_TIME_10_MIN(12294),

    /**
     * Automatic sleep time 30 minutes
     */
    SLEEP_TIME_30_MIN(12295),

    /**
     * Automatic sleep time 1 hour
     */
    SLEEP_TIME_1_HOUR(12296),

    /**
     * Automatic sleep time 2 hours
     */
    SLEEP_TIME_2_HOUR(12297),

    /**
     * Never sleep
     */
    NEVER_SLEEP(12298),

    /**
     * Disabled
     */
    DISABLE_TIME_STAMP(12299),

    /**
     * Enabled
     */
    ENABLE_TIME_STAMP(12300),

    /**
     * Key scan mode (default)
     */
    KEY_SCAN_MODE_DEFAULT(12301),

    /**
     * Continuous scan mode
     */
    CONTINUE_SCAN_MODE(12302),

    /**
     * Single key scan mode
     */
    KEY_PULSE_SCAN_MODE(12303),

    /**
     * Host computer trigger scan mode
     */
    HOST_TRIGGER_MODE(12304),

    /**
     * Decoding timeout 3s
     */
    DECODE_OVERTIME_3S(12305),

    /**
     * Decoding timeout 6s
     */
    DECODE_OVERTIME_6S(12306),

    /**
     * Continuous scan interval 500ms
     */
    INTERVAL_TIME_500_MS(12307),

    /**
     * Continuous scan interval 1000ms
     */
    INTERVAL_TIME_1000_MS(12308),

    /**
     * mute
     */
    MUTE(12309),

    /**
     * high volume
     */
    HIGH_VOLUME(12310),

    /**
     * Middle volume
     */
    MIDDLE_VOLUME(12311),

    /**
     * Low volume
     */
    LOW_VOLUME(12312),

    /**
     * high tone
     */
    HIGH_TONE(12313),

    /**
     * Low tone
     */
    LOW_TONE(12314),

    /**
     * Connection prompt sound switch
     */
    BASE_CONNECT_BEEP_PROMPT_TOGGLE(12315),

    /**
     * Read the current work interface
     */
    READ_INTERFACE_SETTING(12316),

    /**
     * Switch to 2.4G(RF) mode
     */
    SWITCH_RF_24G_TRANSPORT(12317),

    /**
     * Pairing wireless transmission
     */
    RF_PAIR(12318),

    /**
     * One-to-One Pairing (Scanner to Receiver)
     */
    ONE_TO_ONE_PAIRING(12319),

    /**
     * One Receiver Many Scanners Pairing (Scanner Encoding Mode)
     */
    ONE_DONGLE_MANY_SCANNERS_PAIRING(12320),

    /**
     * Composite Device HID Interface
     */
    RF_DONGLE_COMPOSITE_DEVICE(12321),

    /**
     * Virtual Serial Port HID Interface
     */
    RF_DONGLE_VIRTUAL_COM(12322),

    /**
     * Fast Keyboard Speed
     */
    RF_KEYBOARD_SPEED_HIGH(12323),

    /**
     * Reading keyboard speed
     */
    READ_KEYBOARD_SPEED(12324),

    /**
     * Medium keyboard speed
     */
    RF_KEYBOARD_SPEED_MEDIUM(12325),

    /**
     * Slow keyboard speed
     */
    RF_KEYBOARD_SPEED_LOW(12326),

    /**
     * SRAM buffer toggle
     */
    SRAM_BUFFER_TOGGLE(12327),

    /**
     * Switch to Bluetooth mode
     */
    SWITCH_BLUETOOTH_TRANSPORT(12328),

    /**
     * Bluetooth to HID protocol
     */
    BLUETOOTH_HID(12329),

    /**
     * Bluetooth to SPP protocol
     */
    BLUETOOTH_SPP(12330),

    /**
     * Bluetooth to BLE protocol
     */
    BLUETOOTH_BLE(12331),

    /**
     * Via virtual serial port transparent communication
     */
    BT_DONGLE_TRANSPORT_MODE(12332),

    /**
     * Unbind all Bluetooth devices
     */
    UNPAIR_BLUETOOTH_HID(12333),
    /**
     * These three follow UNPAIR_BLUETOOTH_HID at 12333 and fill 12334 to 12336 in the sequence.
     */
    IOS_POPUP_HIDE_KEYBOARD(12334),
    HOLD_TRIGGER_4_SECONDS(12335),
    DOUBLE_CLICK_TRIGGER(12336),

    /**
     * Caps Lock state BT HID mode invalidation
     */
    BT_HID_CAPS_LOCK_IGNORE(12337),
    /**
     * Continues the sequence at 12338, between the Caps Lock setting and the BT HID delay group.
     */
    HOLD_TRIGGER_8_SECONDS_SWAP_RF_BT(12338),
    /**
     * The BT HID delay group spans 12339 to 12345. The read command comes first, then each level
     * (HIGH, MEDIUM, LOW) is followed by its millisecond variant one value higher.
     */
    READ_BT_HID_DELAY(12339),
    BT_HID_DELAY_HIGH(12340),

    /**
     * Half delay (6ms)
     */
    BT_HID_DELAY_VALUE_6(12341),
    /**
     * MEDIUM is 12342, between VALUE_6 at 12341 and VALUE_18 at 12343.
     */
    BT_HID_DELAY_MEDIUM(12342),

    /**
     * Half delay (18ms)
     */
    BT_HID_DELAY_VALUE_18(12343),
    /**
     * LOW is 12344, and its variant VALUE_30 follows at 12345.
     */
    BT_HID_DELAY_LOW(12344),

    /**
     * Half delay (30ms)
     */
    BT_HID_DELAY_VALUE_30(12345),

    /**
     * Always connected, never dormant BT mode
     */
    BT_CONNECTED_NOT_SLEEP(12346),

    /**
     * Switch to USB keyboard mode
     */
    SWITCH_USB_KEYBOARD_MODE(12347),

    /**
     * Switch to USB virtual serial port mode
     */
    SWITCH_USB_VIRTUAL_COM_MODE(12348),

    /**
     * Interface automatically detects functionality
     */
    USB_AUTO_INTERFACE_SELECT_ON(12349),

    /**
     * Disable interface auto-detection
     */
    USB_AUTO_INTERFACE_SELECT_OFF(12350),

    /**
     * Fast Keyboard Speed
     */
    USB_KEYBOARD_SPEED_HIGH(12351),

    /**
     * Fast keyboard speed (4ms)
     */
    USB_KEYBOARD_SPEED_VALUE_4(12352),

    /**
     * Medium keyboard speed
     */
    USB_KEYBOARD_SPEED_MEDIUM(12353),

    /**
     * keyboard speed (9ms)
     */
    USB_KEYBOARD_SPEED_VALUE_9(12354),

    /**
     * Slow keyboard speed
     */
    USB_KEYBOARD_SPEED_LOW(12355),

    /**
     * Enable multi-key processing semantics
     */
    USB_HID_MULTI_KEY_ON(12356),

    /**
     * Disable multi-key processing semantics
     */
    USB_HID_MULTI_KEY_OFF(12357),

    /**
     * Ctrl+A~Z
     */
    CTRL_KEY_PREFIX_ON(12358),

    /**
     * key combination prohibited
     */
    COMBINE_KEY_OFF(12359),

    /**
     * Alt+character mode enabled
     */
    ALT_KEY_PREFIX_ON(12360),

    /**
     * Common Key Combinations (Default)
     */
    NORMAL_KEY_CONFIG_2(12361),

    /**
     * Case strategy automatic recognition
     */
    CASE_STRATEGY_NORMAL(12362),

    /**
     * all case exchange
     */
    CASE_STRATEGY_SWAP(12363),

    /**
     * all uppercase
     */
    CASE_STRATEGY_UPPER(12364),

    /**
     * all lowercase
     */
    CASE_STRATEGY_LOWER(12365),
    /**
     * As with DISABLE_TIME_STAMP and ENABLE_TIME_STAMP, the off code is the lower one: 12366 here
     * and 12367 for on.
     */
    NUM_LOCK_OFF(12366),

    /**
     * NumLock open
     */
    NUM_LOCK_ON(12367),

    /**
     * Inquire about the current character set mode.
     */
    READ_CURRENT_CHARSET(12368),

    /**
     * Character Set Automatic Interworking
     */
    CHARSET_AUTO(12369),

    /**
     * Fixed to GBK mode
     */
    CHARSET_GBK(12370),

    /**
     * UTF8(word version) mode is fixed
     */
    CHARSET_UTF8_WORD(12371),

    /**
     * Fixed pattern for ISO 8859-1
     */
    CHARSET_ISO_8859(12372),

    /**
     * Standard character set mode
     */
    CHARSET_NORMAL(12373),

    /**
     * UTF8 (standard version) mode fixed
     */
    CHARSET_UTF8_TXT(12374),

    /**
     * Inquire about the current receiving device
     */
    READ_CURRENT_RECEIVE_DEVICE(12375),

    /**
     * Select the receiving device as the Windows system
     */
    RECEIVE_DEVICE_WINDOWS(12376),

    /**
     * The receiving device is Mac (MacOS), iPad or iPhone.
     */
    RECEIVE_DEVICE_MAC_OS_IOS(12377),

    /**
     * The receiving device is an Android system.
     */
    RECEIVE_DEVICE_ANDROID(12378),

    /**
     * Understanding the current keyboard layout.
     */
    READ_KEYBOARD_LAYOUT(12379),

    /**
     * US English (default)
     */
    KEYBOARD_LAYOUT_EN(12380),

    /**
     * French
     */
    KEYBOARD_LAYOUT_FR(12381),

    /**
     * Germany
     */
    KEYBOARD_LAYOUT_GE(12382),

    /**
     * Italian
     */
    KEYBOARD_LAYOUT_IT(12383),

    /**
     * Portuguese (Portugal)
     */
    KEYBOARD_LAYOUT_PT(12384),

    /**
     * spanish
     */
    KEYBOARD_LAYOUT_ES(12385),

    /**
     * Turkish (Q)
     */
    KEYBOARD_LAYOUT_TK(12386),

    /**
     * Turkish (F)
     */
    KEYBOARD_LAYOUT_TF(12387),

    /**
     * British English
     */
    KEYBOARD_LAYOUT_UK(12388),

    /**
     * Czech
     */
    KEYBOARD_LAYOUT_CS(12389),

    /**
     * Welsh
     */
    KEYBOARD_LAYOUT_CY(12390),

    /**
     * Hungarian (101 Key)
     */
    KEYBOARD_LAYOUT_HU(12391),

    /**
     * Belgium (French)
     */
    KEYBOARD_LAYOUT_FB(12392),

    /**
     * Portugal (Brazil)
     */
    KEYBOARD_LAYOUT_PB(12393),

    /**
     * Canada (French)
     */
    KEYBOARD_LAYOUT_FC(12394),

    /**
     * Croatian (QWERTZ)
     */
    KEYBOARD_LAYOUT_HR(12395),

    /**
     * Slovak
     */
    KEYBOARD_LAYOUT_SK(12396),

    /**
     * Albanian
     */
    KEYBOARD_LAYOUT_SQ(12397),

    /**
     * Danish
     */
    KEYBOARD_LAYOUT_DA(12398),

    /**
     * finnish
     */
    KEYBOARD_LAYOUT_FI(12399),

    /**
     * Greek
     */
    KEYBOARD_LAYOUT_EL(12400),

    /**
     * Dutch (Belgian)
     */
    KEYBOARD_LAYOUT_NL(12401),

    /**
     * Norwegian
     */
    KEYBOARD_LAYOUT_NO(12402),

    /**
     * Polish (programmer's keyboard)
     */
    KEYBOARD_LAYOUT_PL(12403),

    /**
     * Serbian (Latin)
     */
    KEYBOARD_LAYOUT_SR(12404),

    /**
     * Slovenian
     */
    KEYBOARD_LAYOUT_SL(12405),

    /**
     * Swedish
     */
    KEYBOARD_LAYOUT_SV(12406),

    /**
     * Spanish (Latin America)
     */
    KEYBOARD_LAYOUT_DS(12407),
    /**
     * Keyboard layouts run from 12380 (EN) to 12411 (RU), which is 32 constants after
     * READ_KEYBOARD_LAYOUT at 12379. JP through RU hold 12408 to 12411.
     */
    KEYBOARD_LAYOUT_JP(12408),
    KEYBOARD_LAYOUT_TH(12409),
    KEYBOARD_LAYOUT_AG(12410),
    KEYBOARD_LAYOUT_RU(12411),

    /**
     * Functional Settings 1
     */
    SCAN_OPERATION_1(12412),

    /**
     * Functional Settings 2
     */
    SCAN_OPERATION_2(12413),

    /**
     * Clear All Suffix Character Settings
     */
    CLEAR_ALL_SUFFIX(12414),

    /**
     * Clear all prefix character settings
     */
    CLEAR_ALL_PREFIX(12415),

    /**
     * Functional Settings 5
     */
    SCAN_OPERATION_5(12416),

    /**
     * Functional Settings 6
     */
    SCAN_OPERATION_6(12417),

    /**
     * Functional Settings 7
     */
    SCAN_OPERATION_7(12418),

    /**
     * Functional Settings 8
     */
    SCAN_OPERATION_8(12419),

    /**
     * Number Keys: 0
     */
    NUMERIC_CODE_0(12420),

    /**
     * Number Keys 1
     */
    NUMERIC_CODE_1(12421),

    /**
     * Number Keys 2
     */
    NUMERIC_CODE_2(12422),

    /**
     * Number keys: 3
     */
    NUMERIC_CODE_3(12423),

    /**
     * Number keys: 4
     */
    NUMERIC_CODE_4(12424),

    /**
     * Number keys: 5
     */
    NUMERIC_CODE_5(12425),

    /**
     * Number keys: 6
     */
    NUMERIC_CODE_6(12426),

    /**
     * Number keys: 7
     */
    NUMERIC_CODE_7(12427),

    /**
     * Number Keys: 8
     */
    NUMERIC_CODE_8(12428),

    /**
     * Number keys: 9
     */
    NUMERIC_CODE_9(12429),

    /**
     * Number Keys: A
     */
    NUMERIC_CODE_A(12430),

    /**
     * Number Key: b
     */
    NUMERIC_CODE_B(12431),

    /**
     * Number Key: c
     */
    NUMERIC_CODE_C(12432),

    /**
     * Number Key: d
     */
    NUMERIC_CODE_D(12433),

    /**
     * Number Key: e
     */
    NUMERIC_CODE_E(12434),

    /**
     * Number key: f
     */
    NUMERIC_CODE_F(12435),

    /**
     * Clear output formatting
     */
    CLEAR_OUTPUT_FORMAT(12436),

    /**
     * Enable suffix output
     */
    ENABLE_SUFFIX_OUTPUT(12437),

    /**
     * Enable prefix output
     */
    ENABLE_PREFIX_OUTPUT(12438),

    /**
     * Enable Omit Last Output
     */
    ENABLE_HIDE_END_OUTPUT(12439),

    /**
     * Enable Omit Intermediate Output
     */
    ENABLE_HIDE_MIDDLE_OUTPUT(12440),

    /**
     * Enable Omit Prior Output
     */
    ENABLE_HIDE_START_OUTPUT(12441),

    /**
     * Read replacement string
     */
    READ_REPLACE_SET(12442),

    /**
     * Clear replacement strings
     */
    CLEAR_REPLACE_SET(12443),

    /**
     * No suffix appended
     */
    EXTRA_TERMINAL_NONE(12444),

    /**
     * Add suffix (CR)
     */
    EXTRA_TERMINAL_CR(12445),

    /**
     * Add suffix (TAB)
     */
    EXTRA_TERMINAL_TAB(12446),

    /**
     * Add suffix (CRLF)
     */
    EXTRA_TERMINAL_CRLF(12447),

    /**
     * Add suffix (LF)
     */
    EXTRA_TERMINAL_LF(12448),

    /**
     * Read Bluetooth firmware version.
     */
    READ_BT_FIRMWARE_VERSION(12449),
    /**
     * Together with READ_BT_FIRMWARE_VERSION at 12449, these read commands take 12450 and 12451.
     * SET_BT_NAME lies outside the consecutive block, at 12497.
     */
    READ_BT_NAME(12450),
    READ_BT_ADDRESS(12451),

    /**
     * Reset Bluetooth Module.
     */
    REBOOT_BT(12452),

    /**
     * Restore Bluetooth module factory settings.
     */
    RESTORE_BT_FACTORY_SETTINGS(12453),

    /**
     * Disconnect the current Bluetooth connection.
     */
    DISCONNECT_CURRENT_BT(12454),

    /**
     * View current decoder module information.
     */
    READ_DECODER_MODULE(12455),

    /**
     * Decoding module 0
     */
    SET_DECODER_MODULE_0(12456),

    /**
     * Decoding module 1
     */
    SET_DECODER_MODULE_1(12457),

    /**
     * Decoding module 2
     */
    SET_DECODER_MODULE_2(12458),

    /**
     * Decoding module 3
     */
    SET_DECODER_MODULE_3(12459),

    /**
     * Decoding module 4
     */
    SET_DECODER_MODULE_4(12460),

    /**
     * Decoding module 5
     */
    SET_DECODER_MODULE_5(12461),

    /**
     * Scanning time limit: 1 second
     */
    IMMEDIATE_SCAN_1_S(12462),

    /**
     * Scanning time limit: 2 seconds
     */
    IMMEDIATE_SCAN_2_S(12463),

    /**
     * Scanning time limit: 3 seconds
     */
    IMMEDIATE_SCAN_3_S(12464),

    /**
     * Scanning time limit: 4 seconds
     */
    IMMEDIATE_SCAN_4_S(12465),

    /**
     * Scanning time limit: 5 seconds
     */
    IMMEDIATE_SCAN_5_S(12466),

    /**
     * Scanning time limit: 6 seconds
     */
    IMMEDIATE_SCAN_6_S(12467),

    /**
     * Scanning time limit: 7 seconds
     */
    IMMEDIATE_SCAN_7_S(12468),
    /**
     * This is the last value of the consecutive block. The next constant jumps to 12497, so no
     * constant here uses 12470 to 12496.
     */
    USB_KEYBOARD_SPEED_LOW_DELAY(12469),

    /**
     * Set the Bluetooth current name string
     */
    SET_BT_NAME(12497),

    /**
     * Enable time stamp
     */
    ENABLE_TIME_STAMP_PREFIX(12498),

    /**
     * Tab "	"
     */
    TIME_STAMP_SEPARATOR_TAB(12499),

    /**
     * RS (0x1E)
     */
    TIME_STAMP_SEPARATOR_RS(12500),

    /**
     * Semicolon
     */
    TIME_STAMP_SEPARATOR_SEMICOLON(12501),

    /**
     * Enter Batch Scan Mode
     */
    BATCH_SCAN_MODE(12502),
    /**
     * Sits at 12503, between BATCH_SCAN_MODE and the iOS keyboard setting, in the second block of
     * 12497 to 12510.
     */
    OFFLINE_CACHE_TOGGLE(12503),

    /**
     * The iOS keyboard pops up automatically after sending it.
     */
    IOS_POPUP_KEYBOARD_AFTER_SEND(12504),

    /**
     * Ctrl+(Native Semantics + HID Encoding via Protocol)
     */
    CTRL_KEY_CONFIG_4(12505),

    /**
     * Alt+ (native semantics + HID encoding via protocol)
     */
    ALT_KEY_CONFIG_5(12506),

    /**
     * GS1 AI removed into native format
     */
    GS1_AI_RAW(12507),

    /**
     * GS1 AI in parentheses
     */
    GS1_AI_BRACKETS(12508),

    /**
     * GS1 AI in parentheses; CR suffix
     */
    GS1_AI_BRACKETS_CR(12509),

    /**
     * GS1 AI parentheses; Tab suffix
     */
    GS1_AI_BRACKETS_TAB(12510);

    /**
     * Returns the object built once from values(), so every call gets the same instance instead of
     * the fresh array values() makes each time.
     */
    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Enum constants are constructed before this static field is set, so values() is complete
     * here. Reading $ENTRIES from a constant's constructor would see null.
     */
    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());
    /**
     * The code carried by the constant, set once in the constructor and never changed.
     */
    private final int value;

    MasterCommand(final int value) {
        this.value = value;
    }

    /**
     * Returns the explicit code, not ordinal(). Use this wherever a stable number is needed, since
     * ordinals shift when constants move.
     */
    public final int getValue() {
        return this.value;
    }
}
