package com.altator.development.blefinaledition.tools;

/**
 * Results of ArtcNationValueHandler.handleValue; at most one method is called per complete frame.
 */
public interface ArtcValueHandlerCallBack {

    /**
     * A SendDataRequest frame was received.
     *
     * @param value the SDK reply it carries, in lower-case hex, e.g. "9000" after the init command
     */
    void onHandlerFinshValue(String value);

    /**
     * The device asked for authentication (AirSync AuthRequest); answer with
     * ArtcTools.makeAuthResponse().
     */
    void onAuthRequest();

    /**
     * The device asked for initialisation (AirSync InitRequest); answer with
     * ArtcTools.makeInitResponse().
     */
    void onInitRequest();

    /**
     * A frame could not be read.
     */
    void onHandlerError(String errorMessage);
}
