/*
 * Carries the OBU id and related values exchanged during activation, plus whether activation
 * happened.
 */
package com.dranevo.etc.bean;

public class ActivationObuInfo {
    public String challenge;
    public String cpmw;
    public String obuId;
    public String yz;
    public boolean isActivation;
}
