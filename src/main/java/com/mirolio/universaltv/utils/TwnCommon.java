/*
 * Builds every brand's key codes once, at class load, from one address and 22 command bytes. tv()
 * keeps the keys in the given order, sec() first permutes them through SEC, and nec() turns each
 * address and command pair into one Pronto string. Static initializers run in text order, so SEC
 * and GOLDSTAR must stay above the brand arrays that use them, or those arrays would read null.
 * adCounter and the public arrays are the only shared mutable state.
 */
package com.mirolio.universaltv.utils;

/**
 * Shared state of the TV screens: the tap counter of the interstitial, and each brand's infrared
 * codes as Pronto hex strings, one whole NEC frame (38 kHz) a key, in the key order of the remote
 * screen the brand opens in.
 */
public class TwnCommon {

    /** Taps counted by TwnSelectTvActivity and TwnConnectingActivity; the counterLimit-th shows an ad. */
    public static int adCounter = 0;
    public static int counterLimit = 3;

    // Keys are listed in the order of TwnRemoteTvActivity and TwnRemoteTvActivity1: power, mute,
    // channel up, channel down, up, left, right, down, volume up, volume down, 1 to 9, 0, menu, enter.
    // TwnSecRemoteTvActivity reads power, mute, channel up, channel down, volume up, volume down,
    // 1 to 9 and 0, so its brands list those first, then up, left, right, down, menu and enter.
    // My Remotes opens these brands in TwnRemoteTvActivity1, which reads the first order: there
    // their arrow, volume and digit keys send other keys' codes. No one order fits both screens.
    private static final int[] SEC = {0, 1, 2, 3, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 4, 5, 6, 7, 20, 21};
    // The Goldstar (LG) TV commands, also used by the brands without NEC codes, at their own address.
    private static final int[] GOLDSTAR = {0x08, 0x09, 0x00, 0x01, 0x40, 0x07, 0x06, 0x41, 0x02, 0x03,
            0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x10, 0x43, 0x44};

    // An address above 0xFF is an extended NEC address (low byte sent first).
    public static String[] coby = tv(0x7F00, 10, 76, 31, 92, 94, 91, 88, 86, 30, 95,
            14, 6, 15, 18, 7, 19, 22, 2, 23, 26, 89, 90);
    /**
     * Brands built from GOLDSTAR differ only in their address, so each one sends the same
     * commands. For example, dell's first code is GOLDSTAR[0] at address 0x61, whose second byte
     * is ~0x61 & 0xFF = 0x9E.
     */
    public static String[] dell = tv(0x61, GOLDSTAR);
    /**
     * 0x2287 is above 0xFF, so the low byte 0x87 is sent first and 0x22 becomes the second byte
     * instead of an inverted copy.
     */
    public static String[] emerson = tv(0x2287, 224, 243, 208, 200, 246, 199, 198, 247, 240, 241,
            223, 225, 226, 227, 228, 229, 230, 231, 232, 233, 239, 205);
    public static String[] ge = tv(0x62, GOLDSTAR);
    public static String[] grundig = tv(0x63, GOLDSTAR);
    public static String[] hitachi = tv(0x50, 23, 11, 25, 24, 112, 115, 114, 113, 18, 21,
            13, 14, 15, 28, 29, 30, 31, 4, 5, 12, 83, 46);
    public static String[] hp = tv(0x64, GOLDSTAR);
    public static String[] insignia = tv(0x0586, 15, 14, 10, 11, 66, 22, 21, 67, 12, 13,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 20, 24);
    /**
     * lg and memorex share address 0x04 and GOLDSTAR, so they hold the same 22 codes; memorex has
     * them in SEC order.
     */
    public static String[] lg = tv(0x04, GOLDSTAR);
    public static String[] loewe = tv(0x65, GOLDSTAR);
    /**
     * In a sec brand, index 4 holds keys[8] (volume up) and index 16 holds keys[4] (up). For lxi,
     * codes[4] is therefore nec(0x66, GOLDSTAR[8]).
     */
    public static String[] lxi = sec(0x66, GOLDSTAR);
    public static String[] magnavox = sec(0x67, GOLDSTAR);
    public static String[] memorex = sec(0x04, GOLDSTAR);
    public static String[] nec = sec(0x18, GOLDSTAR);
    public static String[] nettv = sec(0x68, GOLDSTAR);
    public static String[] pioneer = tv(0x69, GOLDSTAR);
    public static String[] proscan = tv(0x6A, GOLDSTAR);
    public static String[] proton = sec(0x6B, GOLDSTAR);
    public static String[] rca = tv(0x6C, GOLDSTAR);
    public static String[] samsung = tv(0x6D, GOLDSTAR);
    // Sanyo's arrows are its channel and volume keys; it has no enter key, so menu stands in.
    public static String[] sanyo = sec(0x38, 18, 24, 10, 11, 10, 15, 14, 11, 14, 15,
            1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 23, 23);
    public static String[] sharp = sec(0x6E, GOLDSTAR);
    public static String[] sony = tv(0x6F, GOLDSTAR);
    public static String[] symphonic = sec(0x70, GOLDSTAR);
    // Toshiba's arrows are its channel and volume keys.
    public static String[] toshiba = tv(0x40, 18, 16, 27, 31, 27, 30, 26, 31, 26, 30,
            1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 128, 23);
    public static String[] zenith = tv(0x71, GOLDSTAR);

    /**
     * The output has exactly keys.length codes in the input order. Every brand here passes 22.
     */
    private static String[] tv(int address, int... keys) {
        String[] codes = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            codes[i] = nec(address, keys[i]);
        }
        return codes;
    }

    /**
     * Needs at least 22 keys, since SEC reads indices up to 21. A shorter list throws during class
     * initialization and leaves TwnCommon unusable. Keys past index 21 are dropped.
     */
    private static String[] sec(int address, int... keys) {
        int[] order = new int[SEC.length];
        for (int i = 0; i < SEC.length; i++) {
            // order[i] takes the key that the second screen expects at position i. For example, i
            // = 4 reads keys[8] and i = 16 reads keys[4].
            order[i] = keys[SEC[i]];
        }
        return tv(address, order);
    }

    /**
     * Leader (9 ms on, 4.5 ms off), address, second address byte, command and inverted command,
     * each sent LSB first (560 us on, then 560 us off for 0 or 1690 us off for 1), a stop burst and
     * the gap that makes the frame 108 ms: 34 pairs sent once, durations in 38 kHz cycles.
     */
    private static String nec(int address, int command) {
        // For a standard address the second byte is its inverse, so 0x04 gives 0xFB. For an
        // extended address it is the high byte, so 0x7F00 sends 0x00 first and then 0x7F.
        int second = address > 0xFF ? address >> 8 : ~address & 0xFF;
        // Packs the four bytes into one int with the first-sent byte lowest, so bit i is the i-th
        // bit on the air. The inverted command can set bit 31, and the unsigned shift below reads
        // that bit correctly.
        int bits = (address & 0xFF) | second << 8 | (command & 0xFF) << 16 | (~command & 0xFF) << 24;
        // The Pronto header gives a learned code, frequency word 006D (about 38 kHz), 0x22 = 34
        // pairs sent once and 0 repeat pairs. The leader pair follows: 0x156 = 342 and 0xAB = 171
        // cycles.
        StringBuilder code = new StringBuilder("0000 006D 0022 0000 0156 00AB");
        // Counts the leader and the stop burst's 21 cycles up front, so the loop adds only bit
        // pairs and the final gap is whatever remains of the frame.
        int cycles = 342 + 171 + 21;
        for (int i = 0; i < 32; i++) {
            // 560 us is 21 cycles (0x15) and 1690 us is 64 cycles at 38 kHz, so a 0 pair totals 42
            // cycles and a 1 pair totals 85.
            int off = (bits >>> i & 1) == 1 ? 64 : 21;
            code.append(" 0015 ").append(String.format("%04X", off));
            // With k one-bits, cycles = 534 + 32 × 42 + 43k = 1878 + 43k. A standard address and
            // command always contribute 16 ones, because each byte and its inverse together hold
            // 8; that gives 2566.
            cycles += 21 + off;
        }
        // Pads the frame to 4104 cycles (108 ms at 38 kHz). With 16 ones the gap is 4104 − 2566 =
        // 1538, written as 0602, and the code ends with 1 + 32 + 1 = 34 pairs, matching 0x22.
        return code.append(String.format(" 0015 %04X", 4104 - cycles)).toString();
    }
}
