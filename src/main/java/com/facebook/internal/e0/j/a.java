/*
 * Holds one error report: a message, a timestamp in whole seconds and a file name built from that
 * timestamp. toString renders both values as JSON, and the File constructor restores them from the
 * JSONObject that b.u.a.H returns for the file name; when it returns null, both fields stay null.
 */
package com.facebook.internal.e0.j;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public String a_4;
    public Long c;
    public String b_4;

    public a(String errorMessage) {
        // Milliseconds are divided down to whole seconds, e.g. 5999 ms gives 5 and the name
        // error_log_5.json.
        this.c = System.currentTimeMillis() / 1000L;
        this.b_4 = errorMessage;

        StringBuffer buffer = new StringBuffer();

        buffer.append("error_log_");
        buffer.append(c);
        buffer.append(".json");

        this.a_4 = buffer.toString();
    }

    @Override
    public String toString() {
        JSONObject errorObject = new JSONObject();

        try {
            if (c != null) {
                errorObject.put("timestamp", c);
            }
            errorObject.put("error_message", b_4);
        } catch (JSONException e) {
            errorObject = null;
        }

        return errorObject == null ? null : errorObject.toString();
    }

    public a(File file) {
        this.a_4 = file.getName();

        JSONObject jsonObject = b.u.a.H(this.a_4, true);

        if (jsonObject != null) {
            c = jsonObject.optLong("timestamp", 0);
            b_4 = jsonObject.optString("error_message", null);
        }
    }

}
