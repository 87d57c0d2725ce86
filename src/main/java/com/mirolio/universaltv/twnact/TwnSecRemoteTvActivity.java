/*
 * Shows a second remote layout that sends infrared codes through ConsumerIrManager, using the same
 * setup sequence as the other remote screen: read the Intent's "code" array, look up views, size
 * them from the display width, then attach listeners. Channel, direction, volume and digit views
 * get a ClickListener holding a code parsed once by hex2ir. Power and mute use onClick, which
 * flips a static flag, swaps the background drawable and parses its code per press. Back
 * navigation keeps the default Activity behaviour.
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

public class TwnSecRemoteTvActivity extends AppCompatActivity implements View.OnClickListener {
    Display display;
    int width;
    RelativeLayout rlCh, rlVol, rlRound;
    ImageView imgVol, imgCh, enter;
    Button btnOn, btnMute, btnChUp, btnChDn, btnUp, btnDown, btnLeft, btnRight, btnVlUp, btnVlDn;
    /**
     * Digits are LinearLayouts rather than image views; any View takes a click listener, so the
     * whole container is the tap target.
     */
    LinearLayout one, two, three, four, five, six, seven, eight, nine, zero;
    /**
     * Separate from the other remote screen's flags of the same names, but shared by every
     * instance of this class in the process.
     */
    static boolean muteFlag = false, onOffFlag = false;
    ConsumerIrManager irManager;
    String[] code = new String[0];

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twnactivity_sec_tv_remote);

        // transmit needs API 19.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // Indexes 0 to 15 are read, so the array needs at least 16 entries; a missing extra leaves
        // code null and setListener fails.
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
     * All these codes are parsed here during onCreate, so a malformed string stops the screen from
     * opening rather than failing on a tap.
     */
    private void setListener() {
        btnOn.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        // Codes 2 to 5 are each bound to two views: 2 to channel up and up, 3 to channel down and
        // down, 4 to right and volume up, 5 to left and volume down; the digits one to nine and
        // zero take 6 to 15.
        btnChUp.setOnClickListener(new ClickListener(hex2ir(code[2])));
        btnChDn.setOnClickListener(new ClickListener(hex2ir(code[3])));
        btnUp.setOnClickListener(new ClickListener(hex2ir(code[2])));
        btnLeft.setOnClickListener(new ClickListener(hex2ir(code[5])));
        btnRight.setOnClickListener(new ClickListener(hex2ir(code[4])));
        btnDown.setOnClickListener(new ClickListener(hex2ir(code[3])));
        btnVlUp.setOnClickListener(new ClickListener(hex2ir(code[4])));
        btnVlDn.setOnClickListener(new ClickListener(hex2ir(code[5])));
        one.setOnClickListener(new ClickListener(hex2ir(code[6])));
        two.setOnClickListener(new ClickListener(hex2ir(code[7])));
        three.setOnClickListener(new ClickListener(hex2ir(code[8])));
        four.setOnClickListener(new ClickListener(hex2ir(code[9])));
        five.setOnClickListener(new ClickListener(hex2ir(code[10])));
        six.setOnClickListener(new ClickListener(hex2ir(code[11])));
        seven.setOnClickListener(new ClickListener(hex2ir(code[12])));
        eight.setOnClickListener(new ClickListener(hex2ir(code[13])));
        nine.setOnClickListener(new ClickListener(hex2ir(code[14])));
        zero.setOnClickListener(new ClickListener(hex2ir(code[15])));
    }

    /**
     * Same percentage geometry as the other remote, e.g. width 720 gives a channel column of 180
     * by 396 pixels; only the enter image sits at 21% instead of 20%.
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

        RelativeLayout.LayoutParams layoutParamsMenu = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
        layoutParamsMenu.setMargins(width * 21 / 100, width * 21 / 100, 0, 0);
        enter.setLayoutParams(layoutParamsMenu);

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
     * The fields are typed Button, LinearLayout and ImageView, so the views with these ids must be
     * of compatible types or the cast from findViewById throws ClassCastException.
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

        rlCh = findViewById(R.id.rlCh);
        imgCh = findViewById(R.id.imgCh);
        rlRound = findViewById(R.id.rlRound);
        rlVol = findViewById(R.id.rlVol);
        imgVol = findViewById(R.id.imgVol);
        enter = findViewById(R.id.enter);
    }

    /**
     * ConsumerIrManager.transmit needs API 19, hence KITKAT.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        IRCommand command;
        switch (view.getId()) {

            // The background drawable is swapped, not an image source, since these are Buttons;
            // the flag flips before the code is sent.
            case R.id.btnOn:
                if (onOffFlag) {
                    btnOn.setBackgroundResource(R.drawable.onselected);
                    onOffFlag = false;
                } else {
                    btnOn.setBackgroundResource(R.drawable.on);
                    onOffFlag = true;
                }
                // code[0] and code[1] are parsed on each press, so errors in them surface only
                // when power or mute is tapped.
                command = hex2ir(code[0]);
                irManager.transmit(command.freq, command.pattern);
                break;
            case R.id.btnMute:
                if (muteFlag) {
                    btnMute.setBackgroundResource(R.drawable.sound);
                    muteFlag = false;
                } else {
                    btnMute.setBackgroundResource(R.drawable.mute);
                    muteFlag = true;
                }
                command = hex2ir(code[1]);
                irManager.transmit(command.freq, command.pattern);
                break;
        }
    }

    /**
     * One parsed code: carrier frequency in hertz plus the on/off durations in microseconds that
     * transmit takes.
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
     * Drops the type word and the two sequence-length words, turns the second word into a carrier
     * frequency and scales each remaining word by the carrier period. Example: a frequency word
     * 0073 (115) gives (int)(1000000 / (115 * 0.241246)) = 36044 Hz and PERIOD 27 µs, so a
     * duration word 0010 (16) becomes 432 µs.
     */
    private IRCommand hex2ir(String hex) {
        final int MICROS_PER_SECOND = 1_000_000;
        final double MICROS_PER_PULSE = 0.241246;

        // A string with fewer than four words makes one of the remove(0) calls throw
        // IndexOutOfBoundsException; exactly four yields an empty pattern.
        List<String> words = new ArrayList<>(Arrays.asList(hex.split(" ")));

        words.remove(0); // words.get(0) = type ( ignored )

        final int PULSE_FREQ = Integer.parseInt(words.remove(0), 16);
        final int FREQ = (int) (MICROS_PER_SECOND / (PULSE_FREQ * MICROS_PER_PULSE));

        words.remove(0); // words.get(2) = sequence 1 length ( ignored )
        words.remove(0); // words.get(3) = sequence 2 length ( ignored )

        // Integer division truncates, here from about 27.7 to 27 for 36044 Hz, so long bursts
        // drift further from their exact length.
        final int PERIOD = MICROS_PER_SECOND / FREQ;

        int[] pattern = new int[words.size()];

        for (int i = 0; i < words.size(); i++) {
            // Each duration is a count of carrier cycles times the truncated period, so every
            // value is a multiple of PERIOD.
            pattern[i] = Integer.parseInt(words.get(i), 16) * PERIOD;
        }

        return new IRCommand(FREQ, pattern);
    }

    /**
     * Holds a code fixed at setup; a tap only calls transmit and leaves the UI unchanged.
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

}
