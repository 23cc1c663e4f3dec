/*
 * Flattens a parameter map into one key-sorted text. Callers pass that text to
 * Md5SignatureUtils.sign as its content.
 */
package com.norlevio.sdk.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the text that request signatures are computed over.
 */
public class UrlParamUtil {

    /**
     * Joins the parameters as key=value pairs with '&', sorted by key so the text does not depend
     * on the map's order. Null values are left out; other values use their toString.
     */
    public static String format(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives the empty string, the same result as an empty map.
        if (params == null) {
            return sb.toString();
        }
        // The TreeMap copy orders keys by String order, so {b=2, a=1} always gives "a=1&b=2". A
        // null key makes the copy throw.
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // A separator goes only before the second and later kept pairs, so skipped nulls leave
            // no stray '&': {a=null, b=2} gives "b=2".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
