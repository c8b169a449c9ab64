package com.brimenia.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of a string resource (bold names and the like) into styled text.
 */
public class HtmlFormatter {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
