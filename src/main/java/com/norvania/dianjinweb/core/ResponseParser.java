/*
 * Turns server replies into JsCommand objects and pulls the payload out of prefixed URLs.
 */
package com.norvania.dianjinweb.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ResponseParser {

    /** 解析response */
    public static JsCommand parseResponse(final String response) {
        JsCommand command;
        // Any parse failure, including malformed or null input, is printed and yields null instead
        // of an exception.
        try {
            command = (JsCommand) JsonCodec.fromJson(response, new ResponseType().type);
        } catch (final Exception e) {
            e.printStackTrace();
            command = null;
        }
        return command;
    }

    /** URL 解码后去除前缀 */
    public static String stripPrefix(String url, final String prefix) {
        String result;
        if (!TextUtils.isEmpty(url) && url.startsWith(prefix)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
                result = url.substring(prefix.length());
            } catch (final UnsupportedEncodingException e) {
                result = url;
                e.printStackTrace();
            }
        } else {
            result = "";
        }
        return result;
    }
}
