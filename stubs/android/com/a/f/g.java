/*
 * Stub: the JSON reply listener of the networking library behind com.a.* (see com.a.a_2).
 */
package com.a.f;

import org.json.JSONObject;

public interface g {
    void a(JSONObject response);

    void a(com.a.d.a_2 error);
}
