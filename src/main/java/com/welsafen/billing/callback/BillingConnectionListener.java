package com.welsafen.billing.callback;

/**
 * @description: billing 服务连接状态回调
 * onConnectionSuccess runs each time the client finishes its setup with OK (a reconnection
 * included); onConnectionFailed runs when the service connection is lost.
 */
public interface BillingConnectionListener {

    void onConnectionSuccess();

    void onConnectionFailed();
}
