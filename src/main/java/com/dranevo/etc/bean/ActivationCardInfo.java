/*
 * Holds the card details read during activation as public fields, with balance kept as an int and
 * every other value as a string.
 */
package com.dranevo.etc.bean;

public class ActivationCardInfo {
    public String cardId;
    public int balance;
    public String expiredDate;
    public String ownerName;
    public String signedDate;
    public String vehicleNumber;
    public String userType;
    public String cardVersion;
    public String cardType;
    public String provide;
    public String plateColor;
    public String ownerLicenseNumber;
    public String vehicleMode;
}
