/*
 * Callback contract for device compatibility and video authentication results.
 */
package com.pelsazo.countutils;

public interface PelsazoVideoCallBack {

    void isDeviceCompatiable(Boolean status);
    void videoAuthenticationCallBack(Boolean status, String responseMsg);

}
