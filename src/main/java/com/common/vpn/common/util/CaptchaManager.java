/*
 * Makes picture captchas through one lazily created shared instance. getBitmap picks four random
 * characters, stores them as the current code and draws them on a 200×80 bitmap with four noise
 * lines. getCode returns that stored code for comparison. Each getBitmap replaces the code, so
 * input must be checked against the picture shown last.
 */
package com.common.vpn.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The picture captcha: each getBitmap draws a new code of four letters and digits; getCode reads
 * the one drawn last.
 */
public class CaptchaManager {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static CaptchaManager instance;

    private final Random random = new SecureRandom();
    private String code = "";

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < code.length(); i++) {
            // Each text colour channel stays below 120 and each noise-line channel below 200, so
            // the characters are darker than the lines on the white background.
            paint.setColor(Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            // Characters start at x=20 and step 45 px, so the fourth starts at 20+3×45=155, inside
            // the 200 px width; 58 is the text baseline.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 58, paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(200), random.nextInt(80), random.nextInt(200), random.nextInt(80), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
