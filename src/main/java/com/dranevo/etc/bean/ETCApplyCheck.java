package com.dranevo.etc.bean;

public class ETCApplyCheck {

    public String id;
    public String errMsg;
    public String tips;// String	提示内容
    /**
     * 0 approved, 1 rejected.
     */
    public int openState;// 'ecard_open_state' comment '审核状态：0，成功；1，驳回；',

}
