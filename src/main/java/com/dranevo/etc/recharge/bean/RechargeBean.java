/*
 * Private-field bean for a card's number, ID, balance, plate, issue date and holder, plus recharge
 * and consume logs as string arrays. Every accessor just stores or returns the field with no
 * conversion or validation, so balance and date stay unparsed strings and unset fields read as
 * null.
 */
package com.dranevo.etc.recharge.bean;

public class RechargeBean {
    private String ECardNo;//卡号
    private String ECardId;//卡ID
    private String BALANCE;//余额
    private String LICENCE;//车牌号码
    private String DATE;//发卡时间
    private String OWNER;//持卡人
    private String[] RECHARGELOG;//充值日志
    private String[] CONSUMELOG;//消费日志

    public String getECardNo() {
        return ECardNo;
    }

    public void setECardNo(String ECardNo) {
        this.ECardNo = ECardNo;
    }

    public String getECardId() {
        return ECardId;
    }

    public void setECardId(String ECardId) {
        this.ECardId = ECardId;
    }

    public String getBALANCE() {
        return BALANCE;
    }

    public void setBALANCE(String BALANCE) {
        this.BALANCE = BALANCE;
    }

    public String getLICENCE() {
        return LICENCE;
    }

    public void setLICENCE(String LICENCE) {
        this.LICENCE = LICENCE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getOWNER() {
        return OWNER;
    }

    public void setOWNER(String OWNER) {
        this.OWNER = OWNER;
    }

    /**
     * Returns the stored array itself, so edits through it change this bean.
     */
    public String[] getRECHARGELOG() {
        return RECHARGELOG;
    }

    /**
     * Keeps the caller's array reference, so later edits to it show here.
     */
    public void setRECHARGELOG(String[] RECHARGELOG) {
        this.RECHARGELOG = RECHARGELOG;
    }

    public String[] getCONSUMELOG() {
        return CONSUMELOG;
    }

    public void setCONSUMELOG(String[] CONSUMELOG) {
        this.CONSUMELOG = CONSUMELOG;
    }
}
