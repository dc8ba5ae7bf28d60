package com.welsafen.android.Rainbow_novel.util;

import android.text.TextUtils;
import android.util.Base64;

import com.welsafen.android.Rainbow_novel.base.MyApplication;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text helpers.
 */
public class StringUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * A count for display: below 1000 as it is, then with one decimal and K or M, a trailing ".0"
     * dropped. 999 -> "999", 1200 -> "1.2K", 3000 -> "3K", 2450000 -> "2.5M".
     */
    public static String formatNum(long num) {
        if (num < 1000) {
            return String.valueOf(num);
        }
        String unit;
        BigDecimal value;
        if (num < 999950) {
            value = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(1000));
            unit = "K";
        } else {
            value = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(1000000));
            unit = "M";
        }
        value = value.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.toPlainString() + unit;
    }

    /**
     * The readable form of a chapter's text or a comic page's image address as the server sends it
     * with its reply time nowTime: the server encodes the UTF-8 bytes by XOR with the bytes of the
     * nowTime string (repeated), then Base64. This undoes both.
     */
    public static String readerContent(String content, String nowTime) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(nowTime)) {
            return content;
        }
        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        byte[] key = nowTime.getBytes(UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
        }
        return new String(bytes, UTF_8);
    }

    /**
     * Plain text of an HTML fragment: line breaks and paragraph ends become new lines, other tags
     * are removed, the common entities are decoded, and the result is trimmed.
     */
    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        String text = html.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</p\\s*>", "\n")
                .replaceAll("<[^>]*>", "");
        text = text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
        return text.trim();
    }

    /**
     * Ids joined with commas: [1, 2, 3] -> "1,2,3".
     */
    public static String listToString(List<Integer> list) {
        return TextUtils.join(",", list);
    }

    /**
     * The lines of a text (split at line breaks), empty lines left out.
     */
    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<>();
        for (String line : str.split("\\r?\\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                list.add(line.trim());
            }
        }
        return list;
    }

    /**
     * A number rounded half up to a whole number, as text: 25.4 -> "25", 25.5 -> "26".
     */
    public static String getHaftUp(float value) {
        return new BigDecimal(Float.toString(value)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The parameters of the token renewal request /user/get/{accessToken}/{refreshToken}?sign=:
     * the stored access token, the stored refresh token, and the signature of both
     * (SignUtil.verifySign over {accessToken, refreshToken}).
     */
    public static String[] getRefreshTokenParam() {
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        String accessToken = sp.getString("cache:token");
        String refreshToken = sp.getString("cache:refresh_token");
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        return new String[]{accessToken, refreshToken, SignUtil.verifySign(params, SIGN_KEY)};
    }
}
