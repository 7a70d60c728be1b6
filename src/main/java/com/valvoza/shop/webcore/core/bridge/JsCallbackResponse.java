package com.valvoza.shop.webcore.core.bridge;

/**
 * What a shop page sent with a bridge call (a JSON text, or null).
 */
public class JsCallbackResponse {
    private final String data;

    public JsCallbackResponse(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
