/*
 * Groups home page items under a part code, title and content with a carousel interval; items
 * starts as an empty list rather than null.
 */
package com.dranevo.etc.bean;

import java.util.ArrayList;
import java.util.List;

public class HomePageBase {
    public String partCd;
    public String title;
    public String content;

    public int carouselInterval;

    public List<HomePageItem> items = new ArrayList<>();
}
