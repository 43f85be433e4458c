/*
 * Builds a SpannableString over the whole text and styles only the first occurrence of part: a
 * colour from a resource id and, when given, an absolute pixel size. Both public methods set the
 * result on the TextView through highlight and differ only in passing a size span or null.
 */
package com.common.vpn.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Sets a text with its first occurrence of a part highlighted.
 */
public class SpanUtils {
    /**
     * Colours the part and sets its size in pixels.
     */
    public static void setHighlightColorAndSize(TextView view, Context context, String text, String part, int colorRes, int size) {
        view.setText(highlight(context, text, part, colorRes, new AbsoluteSizeSpan(size)));
    }

    public static void setHighlightColor(TextView view, Context context, String text, String part, int colorRes) {
        view.setText(highlight(context, text, part, colorRes, null));
    }

    private static SpannableString highlight(Context context, String text, String part, int colorRes, Object sizeSpan) {
        SpannableString span = new SpannableString(text);
        // When part is absent, indexOf gives -1 and the text is set without styling. For example,
        // part "ab" in "xabyab" styles only positions 1 to 3.
        int start = text.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizeSpan != null) {
                span.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
