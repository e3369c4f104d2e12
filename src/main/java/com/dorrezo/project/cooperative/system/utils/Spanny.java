package com.dorrezo.project.cooperative.system.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Chainable styled text: each append may carry spans that cover just the appended part.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text == null ? "" : text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text == null ? "" : text);
        return this;
    }

    /** Null text appends nothing. */
    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) {
            return this;
        }
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
