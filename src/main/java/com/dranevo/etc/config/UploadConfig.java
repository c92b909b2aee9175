package com.dranevo.etc.config;

/**
 * Folders on the file server that uploads are stored under (uploadFile "path" = folder + name).
 */
public class UploadConfig {

    /** Users' portraits. */
    public static final String portrait = "portrait/";
    /** Proof pictures of ETC fault reports. */
    public static final String etc_point = "etc_point/";
}
