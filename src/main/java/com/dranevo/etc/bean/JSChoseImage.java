/*
 * Carries an image choice request: how many images to pick, plus the allowed size types and source
 * types.
 */
package com.dranevo.etc.bean;

import java.util.List;

public class JSChoseImage {
    public int count;
    public List<String> sizeType;
    public List<String> sourceType;
}
