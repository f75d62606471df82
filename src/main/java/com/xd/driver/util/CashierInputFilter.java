/*
 * Filters money input by checking each edit against the whole text it would produce.
 */
package com.xd.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals. An edit that would break that is
 * dropped.
 */
public class CashierInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit, so pastes and deletions are judged too;
        // e.g. "12.3" with "45" typed at the end gives "12.345", which fails.
        String s = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, and "" drops it. Empty text matches, so the
        // field can be cleared.
        return s.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
