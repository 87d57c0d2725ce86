/*
 * Turns a screen of remote-control buttons into infrared transmissions through the device's
 * ConsumerIrManager. onCreate reads the hex code strings from the launching Intent, looks up the
 * views, sizes them from the display width and then wires listeners, in that order, because
 * setParams and setListener both use the fields init fills. Most buttons get a ClickListener whose
 * IRCommand hex2ir parses once at setup. The power and mute buttons go through onClick instead,
 * which flips a static flag, swaps the icon and parses its code on each press. onBackPressed reads
 * the shared Common.activityname to choose whether to reopen AllRemoteActivity.
 */
package com.mirolio.universaltv.twnact;

import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.activity.AllRemoteActivity;
import com.mirolio.universaltv.utils.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener only for power and mute; every other button gets its own
 * ClickListener instance in setListener.
 */
public class TwnRemoteTvActivity1 extends AppCompatActivity implements View.OnClickListener {
    Display display;
    int width;
    RelativeLayout rlCh, rlVol, rlRound;
    ImageView imgVol, imgCh;
    ImageView btnChUp, btnChDn, btnOn, btnUp, btnDown, btnLeft, btnRight, btnVlUp, btnVlDn, enter, btnMute;
    ImageView one, two, three, four, five, six, seven, eight, nine, zero;
    ImageView menu;
    /**
     * Static, so the toggled state is shared by every instance of this activity for as long as the
     * process lives; it follows only the parity of presses, since nothing is read back from the
     * set.
     */
    static boolean muteFlag = false, onOffFlag = false;
    ConsumerIrManager irManager;
    /**
     * Replaced in onCreate by the Intent's "code" extra, and indexes 0 to 21 are read, so the
     * array needs at least 22 entries; a missing extra leaves it null.
     */
    String[] code = new String[0];

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twnactivity_remote_tv1);

        // ConsumerIrManager.transmit needs API 19, hence the KITKAT annotations.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        code = getIntent().getStringArrayExtra("code");
        init();
        display = getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the width in pixels; every size and margin in setParams is a
        // fraction of it, so the layout scales with the screen.
        width = display.getWidth();
        setParams();
        setListener();
        // The flags outlive this screen, so the icons start from them.
        btnOn.setImageResource(onOffFlag ? R.drawable.won : R.drawable.wonselected);
        btnMute.setImageResource(muteFlag ? R.drawable.wmute : R.drawable.wsound);
    }

    /**
     * Index map: 0 power and 1 mute are used by onClick; 2 to 21 are bound here in the order
     * channel up, channel down, up, left, right, down, volume up, volume down, one to nine, zero,
     * menu, enter. Each code is parsed now, so a malformed string fails during onCreate rather
     * than on a tap.
     */
    private void setListener() {
        btnOn.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnChUp.setOnClickListener(new ClickListener(hex2ir(code[2])));
        btnChDn.setOnClickListener(new ClickListener(hex2ir(code[3])));
        btnUp.setOnClickListener(new ClickListener(hex2ir(code[4])));
        btnLeft.setOnClickListener(new ClickListener(hex2ir(code[5])));
        btnRight.setOnClickListener(new ClickListener(hex2ir(code[6])));
        btnDown.setOnClickListener(new ClickListener(hex2ir(code[7])));
        btnVlUp.setOnClickListener(new ClickListener(hex2ir(code[8])));
        btnVlDn.setOnClickListener(new ClickListener(hex2ir(code[9])));
        one.setOnClickListener(new ClickListener(hex2ir(code[10])));
        two.setOnClickListener(new ClickListener(hex2ir(code[11])));
        three.setOnClickListener(new ClickListener(hex2ir(code[12])));
        four.setOnClickListener(new ClickListener(hex2ir(code[13])));
        five.setOnClickListener(new ClickListener(hex2ir(code[14])));
        six.setOnClickListener(new ClickListener(hex2ir(code[15])));
        seven.setOnClickListener(new ClickListener(hex2ir(code[16])));
        eight.setOnClickListener(new ClickListener(hex2ir(code[17])));
        nine.setOnClickListener(new ClickListener(hex2ir(code[18])));
        zero.setOnClickListener(new ClickListener(hex2ir(code[19])));
        menu.setOnClickListener(new ClickListener(hex2ir(code[20])));
        enter.setOnClickListener(new ClickListener(hex2ir(code[21])));
    }

    /**
     * Each LayoutParams takes a width and height as integer percentages of width, truncated: with
     * width 1080, width * 55 / 100 is 594 and width * 12 / 100 is 129. Only left and top margins
     * are set.
     */
    private void setParams() {
        RelativeLayout.LayoutParams layoutParamsRlCh = new RelativeLayout.LayoutParams(width * 25 / 100, width * 55 / 100);
        layoutParamsRlCh.setMargins(width * 1 / 100, 0, 0, 0);
        rlCh.setLayoutParams(layoutParamsRlCh);

        RelativeLayout.LayoutParams layoutParamsRlVol = new RelativeLayout.LayoutParams(width * 25 / 100, width * 55 / 100);
        layoutParamsRlVol.setMargins(width * 74 / 100, 0, 0, 0);
        rlVol.setLayoutParams(layoutParamsRlVol);

        RelativeLayout.LayoutParams layoutParamsBtnChUp = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnChUp.setMargins(width * 6 / 100, width * 3 / 100, 0, 0);
        btnChUp.setLayoutParams(layoutParamsBtnChUp);

        RelativeLayout.LayoutParams layoutParamsImgCh = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
        layoutParamsImgCh.setMargins(width * 8 / 100, width * 22 / 100, 0, 0);
        imgCh.setLayoutParams(layoutParamsImgCh);

        RelativeLayout.LayoutParams layoutParamsBtnChDn = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnChDn.setMargins(width * 6 / 100, width * 40 / 100, 0, 0);
        btnChDn.setLayoutParams(layoutParamsBtnChDn);

        RelativeLayout.LayoutParams layoutParamsImgRound = new RelativeLayout.LayoutParams(width * 50 / 100, width * 50 / 100);
        layoutParamsImgRound.setMargins(width * 25 / 100, width * 2 / 100, 0, 0);
        rlRound.setLayoutParams(layoutParamsImgRound);

        RelativeLayout.LayoutParams layoutParamsMenu = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
        layoutParamsMenu.setMargins(width * 20 / 100, width * 20 / 100, 0, 0);
        enter.setLayoutParams(layoutParamsMenu);

        RelativeLayout.LayoutParams layoutParamsBtnUp = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnUp.setMargins(width * 19 / 100, width * 3 / 100, 0, 0);
        btnUp.setLayoutParams(layoutParamsBtnUp);

        RelativeLayout.LayoutParams layoutParamsBtnDown = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnDown.setMargins(width * 19 / 100, width * 35 / 100, 0, 0);
        btnDown.setLayoutParams(layoutParamsBtnDown);

        RelativeLayout.LayoutParams layoutParamsbtnLeft = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsbtnLeft.setMargins(width * 2 / 100, width * 19 / 100, 0, 0);
        btnLeft.setLayoutParams(layoutParamsbtnLeft);

        RelativeLayout.LayoutParams layoutParamsBtnRight = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnRight.setMargins(width * 36 / 100, width * 19 / 100, 0, 0);
        btnRight.setLayoutParams(layoutParamsBtnRight);

        RelativeLayout.LayoutParams layoutParamsBtnVlUp = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnVlUp.setMargins(width * 6 / 100, width * 3 / 100, 0, 0);
        btnVlUp.setLayoutParams(layoutParamsBtnVlUp);

        RelativeLayout.LayoutParams layoutParamsImgVol = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
        layoutParamsImgVol.setMargins(width * 8 / 100, width * 22 / 100, 0, 0);
        imgVol.setLayoutParams(layoutParamsImgVol);

        RelativeLayout.LayoutParams layoutParamsBtnVlDn = new RelativeLayout.LayoutParams(width * 12 / 100, width * 12 / 100);
        layoutParamsBtnVlDn.setMargins(width * 6 / 100, width * 40 / 100, 0, 0);
        btnVlDn.setLayoutParams(layoutParamsBtnVlDn);

    }

    /**
     * Must run after setContentView and before setParams and setListener, which dereference these
     * fields; an id missing from the layout leaves its field null.
     */
    private void init() {
        btnOn = findViewById(R.id.btnOn);
        btnMute = findViewById(R.id.btnMute);
        btnChUp = findViewById(R.id.btnChUp);
        btnChDn = findViewById(R.id.btnChDn);
        btnUp = findViewById(R.id.btnUp);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnDown = findViewById(R.id.btnDown);
        btnVlUp = findViewById(R.id.btnVlUp);
        btnVlDn = findViewById(R.id.btnVlDn);

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        zero = findViewById(R.id.zero);
        menu = findViewById(R.id.menu);
        enter = findViewById(R.id.enter);

        rlCh = findViewById(R.id.rlCh);
        imgCh = findViewById(R.id.imgCh);
        rlRound = findViewById(R.id.rlRound);
        rlVol = findViewById(R.id.rlVol);
        imgVol = findViewById(R.id.imgVol);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        IRCommand command;
        switch (view.getId()) {

            case R.id.btnOn:
                // The new icon is picked from the old flag value before the flip, matching the
                // mapping used in onCreate; the code is sent on every press whatever the flag
                // holds.
                if (onOffFlag) {
                    btnOn.setImageResource(R.drawable.wonselected);
                    onOffFlag = false;
                } else {
                    btnOn.setImageResource(R.drawable.won);
                    onOffFlag = true;
                }
                // Parsed on each press, unlike the ClickListener buttons, so a bad code[0] only
                // fails when power is tapped.
                command = hex2ir(code[0]);
                irManager.transmit(command.freq, command.pattern);
                break;
            case R.id.btnMute:
                if (muteFlag) {
                    btnMute.setImageResource(R.drawable.wsound);
                    muteFlag = false;
                } else {
                    btnMute.setImageResource(R.drawable.wmute);
                    muteFlag = true;
                }
                command = hex2ir(code[1]);
                irManager.transmit(command.freq, command.pattern);
                break;
        }
    }

    /**
     * One parsed code: the carrier frequency in hertz and the alternating on/off durations in
     * microseconds that ConsumerIrManager.transmit takes.
     */
    private class IRCommand {
        private final int freq;
        private final int[] pattern;

        private IRCommand(int frequency, int[] pattern) {
            freq = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * Expects space-separated hex words: a type word, a pulse-frequency word, two sequence-length
     * words, then burst durations counted in carrier cycles. Example: for a frequency word 006D
     * (109), FREQ is (int)(1000000 / (109 * 0.241246)) = 38028 Hz, PERIOD is 1000000 / 38028 = 26
     * µs, and a duration word 0156 (342) becomes 342 * 26 = 8892 µs.
     */
    private IRCommand hex2ir(String hex) {
        final int MICROS_PER_SECOND = 1_000_000;
        final double MICROS_PER_PULSE = 0.241246;

        // Splitting on a single space means doubled or leading spaces yield empty words, which
        // parseInt rejects with NumberFormatException; the ArrayList copy is needed because the
        // Arrays.asList view cannot remove.
        List<String> words = new ArrayList<>(Arrays.asList(hex.split(" ")));

        words.remove(0); // words.get(0) = type ( ignored )

        final int PULSE_FREQ = Integer.parseInt(words.remove(0), 16);
        final int FREQ = (int) (MICROS_PER_SECOND / (PULSE_FREQ * MICROS_PER_PULSE));

        words.remove(0); // words.get(2) = sequence 1 length ( ignored )
        words.remove(0); // words.get(3) = sequence 2 length ( ignored )

        // Truncated to whole microseconds; a frequency word of 0 makes FREQ Integer.MAX_VALUE
        // through the double-to-int cast, so PERIOD is 0 and every duration becomes 0.
        final int PERIOD = MICROS_PER_SECOND / FREQ;

        int[] pattern = new int[words.size()];

        for (int i = 0; i < words.size(); i++) {
            pattern[i] = Integer.parseInt(words.get(i), 16) * PERIOD;
        }

        return new IRCommand(FREQ, pattern);
    }

    /**
     * Binds one prebuilt IRCommand to a view so a tap only transmits, with no parsing or UI
     * change.
     */
    private class ClickListener implements View.OnClickListener {
        private final IRCommand cmd;

        public ClickListener(IRCommand command) {
            cmd = command;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View view) {
            irManager.transmit(cmd.freq, cmd.pattern);
        }
    }

    @Override
    public void onBackPressed() {
        // When the shared name equals "AllRemote" ignoring case, AllRemoteActivity is started,
        // this screen finished and the name reset to empty so it no longer matches; otherwise the
        // screen just finishes.
        if (Common.activityname.equalsIgnoreCase("AllRemote")) {
            startActivity(new Intent(TwnRemoteTvActivity1.this, AllRemoteActivity.class));
            finish();
            Common.activityname = "";
        } else {
            finish();
        }
    }
}
