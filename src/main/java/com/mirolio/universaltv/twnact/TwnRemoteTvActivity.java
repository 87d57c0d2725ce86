/*
 * Turns the screen into a TV remote that sends infrared signals through ConsumerIrManager.
 * onCreate reads the string array extra "code", binds the views, sizes them from the display width
 * and attaches listeners. hex2ir parses each code string into a carrier frequency and an on/off
 * pattern in microseconds. Power and mute go through onClick, which flips a static flag, swaps the
 * icon and decodes the code on each press. Every other key gets a ClickListener that holds a
 * command decoded once at setup. The array is indexed by key: 0 power, 1 mute, 2 and 3 channel, 4
 * to 7 directions, 8 and 9 volume, 10 to 19 the digit keys one to nine then zero, 20 menu, 21
 * enter.
 */
package com.mirolio.universaltv.twnact;

import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TwnRemoteTvActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnOn, btnMute, btnChUp, btnChDn, btnUp, btnLeft, btnRight, btnDown, btnVlUp, btnVlDn;
    LinearLayout one, two, three, four, five, six, seven, eight, nine, zero, menu;
    RelativeLayout rlCh, rlRound, rlVol;
    ImageView enter, imgCh, imgVol;
    ConsumerIrManager irManager;
    int width;
    Display display;
    /**
     * Static, so the power and mute states survive leaving and reopening this screen within the
     * same process.
     */
    static boolean onOffFlag, muteFlag;
    /**
     * Replaced in onCreate by the intent extra; it must hold at least 22 entries or setListener
     * throws ArrayIndexOutOfBoundsException, and a missing extra leaves it null.
     */
    String[] code = {};

    /**
     * ConsumerIrManager.transmit needs API 19. Order matters here: init must bind the views before
     * setParams and setListener use them, and width must be read before setParams.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.twnactivity_remote_tv);

        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);

        code = getIntent().getStringArrayExtra("code");
        init();
        display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        setParams();
        setListener();
        // The flags outlive this screen, so the icons start from them.
        btnOn.setBackgroundResource(onOffFlag ? R.drawable.on : R.drawable.onselected);
        btnMute.setBackgroundResource(muteFlag ? R.drawable.mute : R.drawable.sound);
    }

    /**
     * Every code is parsed here, during onCreate, so one malformed string (too few words or a
     * non-hex word) throws and stops the screen from opening, even if that key is never pressed.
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
     * Sizes and places the channel column, the volume column and the round pad as percentages of
     * the screen width, multiplying before dividing so integer division loses less. For width
     * 1080, rlCh is 270 by 594 at left 10, rlVol is the same size at left 799, and rlRound is 540
     * square at left 270.
     */
    private void setParams() // Margin Params
    {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(25 * width / 100, 55 * width / 100);
        layoutParams.setMargins(width * 1 / 100, 0, 0, 0);
        rlCh.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(25 * width / 100, 55 * width / 100);
        layParams.setMargins(width * 74 / 100, 0, 0, 0);
        rlVol.setLayoutParams(layParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams1.setMargins(6 * width / 100, 3 * width / 100, 0, 0);
        btnChUp.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(8 * width / 100, 8 * width / 100);
        layoutParams2.setMargins(8 * width / 100, 22 * width / 100, 0, 0);
        imgCh.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams3.setMargins(6 * width / 100, 40 * width / 100, 0, 0);
        btnChDn.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(50 * width / 100, 50 * width / 100);
        layoutParams4.setMargins(25 * width / 100, 2 * width / 100, 0, 0);
        rlRound.setLayoutParams(layoutParams4);

        // Margins inside rlRound are relative to it, so enter and the four direction buttons sit
        // within the pad; left at 2 and right at 36, plus the 12 percent button width, span 2 to
        // 48 percent of the screen width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(8 * width / 100, 8 * width / 100);
        params.setMargins(20 * width / 100, 20 * width / 100, 0, 0);
        enter.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams5.setMargins(19 * width / 100, 3 * width / 100, 0, 0);
        btnUp.setLayoutParams(layoutParams5);

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams6.setMargins(19 * width / 100, 35 * width / 100, 0, 0);
        btnDown.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams7.setMargins(2 * width / 100, 19 * width / 100, 0, 0);
        btnLeft.setLayoutParams(layoutParams7);

        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams8.setMargins(36 * width / 100, 19 * width / 100, 0, 0);
        btnRight.setLayoutParams(layoutParams8);

        // The volume column reuses the channel column's offsets, so its buttons mirror the channel
        // buttons inside rlVol.
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams9.setMargins(6 * width / 100, 3 * width / 100, 0, 0);
        btnVlUp.setLayoutParams(layoutParams9);

        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(8 * width / 100, 8 * width / 100);
        layoutParams10.setMargins(8 * width / 100, 22 * width / 100, 0, 0);
        imgVol.setLayoutParams(layoutParams10);

        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(12 * width / 100, 12 * width / 100);
        layoutParams11.setMargins(6 * width / 100, 40 * width / 100, 0, 0);
        btnVlDn.setLayoutParams(layoutParams11);
    }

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

        // Only power and mute reach here; the other keys have their own ClickListener.
        switch (view.getId()) {

            case R.id.btnMute:

                // The flag only tracks presses in this app; the same code goes out in both states.
                if (muteFlag) {

                    btnMute.setBackgroundResource(R.drawable.sound);
                    muteFlag = false;
                } else {

                    btnMute.setBackgroundResource(R.drawable.mute);
                    muteFlag = true;
                }
                // Decoded on each press, unlike the other keys.
                IRCommand ir = hex2ir(code[1]);
                irManager.transmit(ir.freq, ir.pattern);
                break;
            case R.id.btnOn:

                // When onOffFlag is true the icon is R.drawable.on, matching how onCreate draws
                // it.
                if (onOffFlag) {

                    btnOn.setBackgroundResource(R.drawable.onselected);
                    onOffFlag = false;
                } else {

                    btnOn.setBackgroundResource(R.drawable.on);
                    onOffFlag = true;
                }
                IRCommand i = hex2ir(code[0]);
                irManager.transmit(i.freq, i.pattern);
                break;
        }
    }

    /**
     * Holds one command decoded at setup, so a press only transmits it and parses nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private class ClickListener implements View.OnClickListener {

        private final IRCommand cmd;

        public ClickListener(final IRCommand cmd) {

            this.cmd = cmd;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(final View v) {

            irManager.transmit(cmd.freq, cmd.pattern);
        }
    }

    /**
     * Parses a space-separated hex string. The first word is skipped, the second gives the
     * frequency, the third and fourth are dropped, and every remaining word becomes one duration
     * multiplied by ptLen. Each remove(0) shifts the list, so the order of the four removes
     * matters. Fewer than four words throws IndexOutOfBoundsException, and a non-hex word throws
     * NumberFormatException.
     */
    private IRCommand hex2ir(final String s) {

        final List<String> elements = new ArrayList<String>(Arrays.asList(s.split(" ")));
        elements.remove(0);
        final int freq = Integer.parseInt(elements.remove(0), 16);
        elements.remove(0); // Length of first half of signal
        elements.remove(0); // Length of the second half
        // Example: the word 006D is 109; 109 * 0.241246 = 26.2958, and 1000000 / 26.2958 truncates
        // to 38028, which is returned as the frequency. A frequency word of 0 divides by 0.0 and
        // gives infinity, which the cast turns into Integer.MAX_VALUE.
        final int countToOneSecond = (int) (1000000 / (freq * 0.241246));
        // Integer division: 1000000 / 38028 = 26, so ptLen is the period rounded down to whole
        // microseconds, and a word 0016 (22) becomes 572. If countToOneSecond is above 1000000, as
        // in the MAX_VALUE case, ptLen is 0 and every duration is 0.
        final int ptLen = 1000000 / countToOneSecond; // one pattern length (us)
        final int[] pattern = new int[elements.size()];
        for (int i = 0; i < elements.size(); i++) {

            pattern[i] = Integer.parseInt(elements.get(i), 16) * ptLen;
        }
        // transmit receives the computed carrier frequency, not the raw word.
        return new IRCommand(countToOneSecond, pattern);
    }

    /**
     * Immutable pair passed straight to ConsumerIrManager.transmit: frequency in hertz, and
     * alternating on/off durations in microseconds.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private class IRCommand {

        private final int freq;
        private final int[] pattern;

        private IRCommand(final int frequency, final int[] pattern) {

            this.freq = frequency;
            this.pattern = pattern;
        }
    }
}
