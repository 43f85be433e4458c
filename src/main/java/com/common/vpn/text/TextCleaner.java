/*
 * Removes every "_et" from the text; "a_etb_et" becomes "ab".
 */
package com.common.vpn.text;

public class TextCleaner {
    public static final String stripEtMarker(String input) {
        return input.replace("_et", "");
    }
}
