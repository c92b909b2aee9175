/*
 * Holds the parsed version-check reply: whether to prompt, whether updating is forced, and where
 * to get it.
 */
package com.system.version;

public class UpdateMsg {
	//是否需要更新 前端根据次字段判断弹出是否弹出更新提示
	public boolean needUpdate = false;
	//是否强制更新
	public boolean isUpdate = false;
	//应用商店包名 可能为空
	public String storePageName;
	//更新的说明
	public String updateLog;
	//下载地址
	public String downloadUrl;
	//是否使用应用商店的更新 1 使用 0不使用
	public  int useStoreUpdate;
}
