/*
 * Lets a request supply named file parts and named text parts for a multipart upload.
 */
package com.dranevo.etc.upload;

import java.io.File;
import java.util.Map;

/**
 * 传递参数
 *
 */
public interface MultiPartRequest {
    public Map<String, File> getFileUploads();
    
    public Map<String, String> getStringUploads();
}
