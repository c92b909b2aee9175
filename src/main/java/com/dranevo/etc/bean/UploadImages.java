package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：上传图片
 * 描述：oss
 * </p>
 */

public class UploadImages {

    /**
     * imgId and ossPath come back after upload, while locaolPhotoPath is the local source file.
     */
    public String imgId;//返回id
    public String ossPath;//返回的oss路径
    public String locaolPhotoPath;//本地路径 bitmap
    public boolean isCoverpictrue;//是否封面
}
