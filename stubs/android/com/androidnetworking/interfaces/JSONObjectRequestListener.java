/*
 * Stub: the JSON reply listener of the networking library (see
 * com.androidnetworking.AndroidNetworking).
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError error);
}
