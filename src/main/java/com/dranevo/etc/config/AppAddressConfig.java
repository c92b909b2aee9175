/*
 * Holds a list of API prefix entries and a static URL prefix.
 */
package com.dranevo.etc.config;

import com.dranevo.etc.bean.KVBean;

import java.util.List;

public class AppAddressConfig {
	
	public List<KVBean> apiPrefixs;
	public String staticUrlPrefix;
}
