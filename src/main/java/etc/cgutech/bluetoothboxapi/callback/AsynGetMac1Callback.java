/*
 * Single-method callback that hands back only a ServiceStatus for the MAC1 request.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.ServiceStatus;

/**
 * 功能描述：异步获取MAC1的结果回调，serviceInfo为a_cid、a_pt、a_rnd、a_cbb、a_m1、a_on组成的参数串
 */
public interface AsynGetMac1Callback {

    void onResult(ServiceStatus status);
}
