package com.dranevo.etc.bean;

public class CommonProblem {
    public String faq_id;
    public String title; // String	常见问题标题
    public String content; // {string}	常见问题内容
    /**
     * Page link for the answer, alongside the inline content.
     */
    public String pageurl;
    public String creater; // String	创建人
    public String updater; // String	更新人
}
