/*
 * setClick attaches the caller's ClickableText objects as spans and enables link handling on the
 * view; setForeground and setForegroundAndBold share span, which returns a new Spannable for the
 * caller to set. Keywords are found with indexOf on the plain text.
 */
package org.zalrilor.lib.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Coloured and clickable parts of a text; each keyword is marked at its first occurrence.
 */
public class TextViewUtil {

    /**
     * A clickable part of a text: the keyword, its colour (no underline) and the click action.
     */
    public abstract static class ClickableText extends ClickableSpan {
        private final String text;
        private final int color;

        public ClickableText(String text, int color) {
            this.text = text;
            this.color = color;
        }

        public String getText() {
            return text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // The colour comes from the constructor instead of the theme's link colour.
            ds.setUnderlineText(false);
        }

        @Override
        public abstract void onClick(View widget);
    }

    /**
     * Shows text in the view with each ClickableText's keyword clickable.
     */
    public static void setClick(TextView textView, String text, ClickableText... clickableTexts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (clickableTexts != null) {
            for (ClickableText clickableText : clickableTexts) {
                if (clickableText == null || clickableText.getText() == null) continue;
                // Only the first occurrence is found: in "Read the Terms and Terms" the keyword
                // "Terms" spans 9 to 14 and the second stays plain.
                int start = text.indexOf(clickableText.getText());
                if (start < 0) continue;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword out
                // of the span.
                builder.setSpan(clickableText, start, start + clickableText.getText().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
        // Without LinkMovementMethod a TextView does not pass touches to a ClickableSpan, so
        // onClick would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight a pressed link would otherwise get.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static SpannableStringBuilder setForeground(String text, int color, String... keywords) {
        return span(text, color, false, keywords);
    }

    public static SpannableStringBuilder setForegroundAndBold(String text, int color, String... keywords) {
        return span(text, color, true, keywords);
    }

    private static SpannableStringBuilder span(String text, int color, boolean bold, String... keywords) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || keywords == null) return builder;
        for (String keyword : keywords) {
            // An empty keyword is skipped because indexOf("") is 0 and would give a zero-length
            // span.
            if (keyword == null || keyword.isEmpty()) continue;
            int start = text.indexOf(keyword);
            if (start < 0) continue;
            int end = start + keyword.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
