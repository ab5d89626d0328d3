package com.pelsazo.compression.image;

/**
 * Reports the licence initialization started by CompressionTechnique.init.
 * errorCode 1: timeout, 2: no status, 3: unreadable answer, 4: not active, 5: no connection
 */
public interface OnInitializationListener {

    void onInitializationStart();
    void onInitializationSuccess();
    void onInitializationFail(int errorCode, String errorMessage);

}
