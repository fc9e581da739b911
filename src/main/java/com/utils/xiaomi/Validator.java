/*
 * Treats an id as usable only when it is non-empty and is neither the literal "****" nor the text
 * "null".
 */
package com.utils.xiaomi;

import android.text.TextUtils;

public class Validator {
    static public boolean idIsValid(String id) {
        if (!TextUtils.isEmpty(id) && !TextUtils.equals("****", id) && !TextUtils.equals("null", id)) {
            return true;
        } else {
            return false;
        }
    }
}
