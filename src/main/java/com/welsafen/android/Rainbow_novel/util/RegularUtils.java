package com.welsafen.android.Rainbow_novel.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegularUtils {

    /**
     * local@domain.tld: a local part of letters, digits and . _ % + -, a domain of dot-separated
     * labels of letters, digits and -, and a top-level part of at least 2 letters.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True when the whole text is an email address; false for null or empty text.
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return EMAIL.matcher(email).matches();
    }
}
