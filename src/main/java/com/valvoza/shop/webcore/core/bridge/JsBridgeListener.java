package com.valvoza.shop.webcore.core.bridge;

/**
 * Receives the calls a shop page makes to the app; type 2 asks for the login.
 */
public interface JsBridgeListener {
    void onJsInteract(int type, JsCallbackResponse response);
}
