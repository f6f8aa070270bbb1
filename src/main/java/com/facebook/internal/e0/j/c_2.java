/*
 * Graph request callback holding a list of reports: only when response.c is null and the "success"
 * field of response.b is true does it pass each report's file name to b.u.a.j.
 */
package com.facebook.internal.e0.j;

import com.facebook.GraphRequest;

import d.f.q;

import java.util.ArrayList;

import org.json.JSONException;

public final class c_2
    implements GraphRequest.c_2 {
    public final ArrayList<a> a_4;

    public c_2(ArrayList<a> reports) {
        this.a_4 = reports;
    }

    @Override
    public void a(q response) {
        try {
            if (response.c == null && response.b.getBoolean("success") == true) {
                for (int i = 0; a_4.size() > i; i++) {
                    b.u.a.j(a_4.get(i).a_4);
                }
            }
        } catch (JSONException e) {
            // missing or malformed response, the report files are kept
        }
    }
}
