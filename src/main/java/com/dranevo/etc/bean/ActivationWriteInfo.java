/*
 * Carries a write command with its random value, MAC and OBU id; the two-argument constructor
 * fills only cmd and random and leaves the rest null.
 */
package com.dranevo.etc.bean;

public class ActivationWriteInfo {
    public String obuId;
    public String random;
    public String cmd;
    public String mac;
    public String obufactor;

    public ActivationWriteInfo(){}

    public ActivationWriteInfo(String cmd, String random){
        this.cmd = cmd;
        this.random = random;
    }
}
