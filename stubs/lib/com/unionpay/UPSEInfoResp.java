// Stand-in for com.unionpay.UPSEInfoResp (UnionPay SDK): the error codes of a secure-element pay
// query.
package com.unionpay;

public class UPSEInfoResp {

    public static final String ERROR_NONE = "none";
    public static final String ERROR_TIMEOUT = "timeout";
}
