/*
 * Runs a startup chain that first sends this device's model and brand to the version endpoint. If
 * an update is needed, it shows a dialog that only its two buttons can close. Confirming opens
 * this app's page in the named app store or starts a background APK download; declining exits the
 * app after two seconds when the update is forced. With no update pending, it fetches an
 * announcement keyed by the noticeId stored in the passed SharedPreferences, and finally asks the
 * user to enable notifications if they are off.
 */
package com.system.version;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Notice;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.NoticeDialog;
import com.dranevo.etc.widget.PushNoticeDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {
	public static void checkUpdate(final Context context, SharedPreferences setting) {
		Map<String, String> getNewsParams = new HashMap<>();
		getNewsParams.put("model", StringUtil.removeNull(android.os.Build.MODEL));
		getNewsParams.put("vendor", StringUtil.removeNull(android.os.Build.BRAND));
		VolleyUtil.volleyGet(getNewsParams, DataInfaceConfig.getInstance().checkAppVersion, "update", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean bean = JSON.parseObject(result, ResultBean.class);
				// If checkResultBean rejects the reply, the chain stops here: no announcement and
				// no notification prompt follow.
				if (DranevoUtil.checkResultBean(bean)) {
					final UpdateMsg updateMsg = JSON.parseObject(bean.result, UpdateMsg.class);
					if (null != updateMsg && updateMsg.needUpdate) {
						String versionMsg = StringUtil.removeNull(updateMsg.updateLog);
						View v = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
						final Dialog updateDialog = new Dialog(context, R.style.BaseDialogStyle);
						updateDialog.setContentView(v);
						Window dialogWindow = updateDialog.getWindow();
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						int[] displayWidth = DensityUtil.getDimension(context);
						// The width is 80% of the first value from DensityUtil.getDimension,
						// truncated by the cast; for example 1080 gives 864.
						lp.width = (int) (displayWidth[0] * 0.8); // 宽度
						dialogWindow.setAttributes(lp);
						// Neither an outside tap nor the back key closes the dialog, so one of the
						// two buttons must end it.
						updateDialog.setCanceledOnTouchOutside(false);
						updateDialog.setCancelable(false);
						updateDialog.show();
						((TextView) v.findViewById(R.id.info)).setText(versionMsg);
						Button ok = (Button) v.findViewById(R.id.update_yes);
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Without mounted external storage, confirming does nothing except
								// dismiss the dialog.
								if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
									try {
										// The store route needs both useStoreUpdate equal to 1 and
										// a non-empty store package; it opens the page for
										// com.dranevo.etc inside that store.
										if ((updateMsg.useStoreUpdate == 1) && (!StringUtil.removeNull(updateMsg.storePageName).equals(""))) {
											launchAppDetail("com.dranevo.etc", updateMsg.storePageName, context);
										} else {
											//不使用应用商店 才调用下载进行下载 否则直接跳转到应用商店
											ApkUpdateUtils.download(context, StringUtil.removeNull(updateMsg.downloadUrl), context.getResources().getString(R.string.app_name));
											DranevoUtil.showToast(context ,"正在后台下载新的激活文件,完成后请在通知栏查看！");
										}
									} catch (Exception igo) {
										ApkUpdateUtils.download(context, StringUtil.removeNull(updateMsg.downloadUrl), context.getResources().getString(R.string.app_name));
										DranevoUtil.showToast(context ,"正在后台下载新的激活文件,完成后请在通知栏查看！");
									}
								}
								updateDialog.dismiss();
							}
						});
						Button no = (Button) v.findViewById(R.id.update_no);
						no.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// For a forced update the dialog stays open, and the app exits
								// 2000 ms after the toast.
								if (updateMsg.isUpdate) {
									DranevoUtil.showToast(context, "此版本需要强制更新！不更新将无法使用后续功能！系统即将自动退出！");
									new Handler().postDelayed(new Runnable() {
										public void run() {
											MyApplication.exitApp();
										}
									}, 2000);
								} else {
									updateDialog.dismiss();
								}
							}
						});
					} else {
						// Reached only for a valid reply whose updateMsg is null or does not need
						// an update.
						isNotice(context, setting);
					}
				}
			}

			@Override
			public void onFail(VolleyError error) {
				// A failed version check skips the announcement and goes straight to the
				// notification prompt.
				isShowNotice(context);
			}
		});
	}

	public static void isNotice(final Context context, final SharedPreferences setting) {
		// The last shown notice id, empty until one has been shown, is sent back as lastPopupId.
		final String id = StringUtil.removeNull(setting.getString("noticeId", ""));
		Map<String, String> getNewsParams = new HashMap<>();
		getNewsParams.put("lastPopupId", id);
		VolleyUtil.volleyGet(getNewsParams, DataInfaceConfig.getInstance().getAppAnnounce, "getAppAnnounce", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean bean = JSON.parseObject(result, ResultBean.class);
				if (DranevoUtil.checkResultBeanOnly200(bean)) {
					// An empty result means there is no announcement to show, so the notification
					// prompt is shown instead.
					if (!StringUtil.removeNull(bean.result).equals("")) {
						Notice notice = JSON.parseObject(StringUtil.removeNull(bean.result), Notice.class);
						// The id is saved before the dialog appears, so the next call reports this
						// notice as already shown.
						setting.edit().putString("noticeId", StringUtil.removeNull(notice.id)).apply();
						NoticeDialog noticeDialog = new NoticeDialog(context, notice);
						noticeDialog.show();
						noticeDialog.initData();
					} else {
						isShowNotice(context);
					}
				}
			}

			// A failed announcement request is ignored, so the notification prompt is not shown on
			// this path.
			@Override
			public void onFail(VolleyError error) {
			}
		});
	}

	public static void isShowNotice(Context context) {
		// The prompt appears only while DranevoUtil reports notifications as disabled.
		if (!DranevoUtil.isNotificationEnabled(context)) {
			PushNoticeDialog dialog = new PushNoticeDialog(context);
			dialog.show();
		}
	}

	public static void launchAppDetail(final String appPkg, String marketPkg, Context context) {
		try {
			if (TextUtils.isEmpty(appPkg))
				return;
			Uri uri = Uri.parse("market://details?id=" + appPkg);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
