/*
 * A process-wide singleton of helpers that open bottom ActionSheet menus on an activity and write
 * the user's pick back into given views or act on it. Most helpers follow one pattern: switch the
 * activity theme, build the sheet with a cancel title, add items, attach a listener that reads the
 * chosen item by position, allow outside-touch cancelling, and show the sheet. The plate-color
 * pickers also set the plate-number field's maximum length from the chosen color and can chain
 * into the region picker. Other helpers launch a map app for navigation, or start photo capture or
 * gallery selection. getCreamHm prepares the camera intent and its output file.
 */
package com.dranevo.etc.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetManager {

    /**
     * 使用单例模式创建WidgetManager
     */
    private static volatile WidgetManager mInstance;

    /**
     * Double-checked locking. The unlocked check skips synchronization once the instance exists.
     * The second check inside the lock stops two threads that both saw null from creating two
     * instances. volatile makes the published instance visible to every thread.
     */
    public static WidgetManager getInstance() {
        if (mInstance == null) {
            synchronized (WidgetManager.class) {
                if (mInstance == null) {
                    mInstance = new WidgetManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Reads colors from the app-wide MyApplication.vehicleConfig.newVehicleColors and returns
     * without showing anything if that config or its list is null. rjjcTv must be non-null
     * whenever cphEt is, since only cphEt is checked before rjjcTv is used.
     */
    public void setLicensePlateColor(final Activity activity, final TextView cpysTv,
                                     final EditText cphEt, final TextView rjjcTv) {

        if (MyApplication.vehicleConfig == null || MyApplication.vehicleConfig.newVehicleColors == null) {
            return;
        }

        // The theme is switched before the sheet is built from the activity. The change stays on
        // the activity after the sheet closes.
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addVCItems(MyApplication.vehicleConfig.newVehicleColors);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getVCItems() == null) {
                    return;
                }

                // itemPosition indexes the same list passed to addVCItems, so the position maps
                // straight to the chosen VehicleColor.
                VehicleColor colorBean = menuView.getVCItems().get(itemPosition);

                cpysTv.setText(StringUtil.removeNull(colorBean.shortName));
                if (cphEt != null) {
                    String value = StringUtil.removeNull(colorBean.value);
                    // Plate length depends on the color value. "绿" or "大" allows 7 characters. "黑"
                    // allows 5 and shows the region view. Anything else, including a null value
                    // turned into an empty string, allows 6 and hides the region view. setFilters
                    // replaces any earlier filters on the field.
                    if (value.equals("绿") || value.equals("大")) {
                        cphEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        rjjcTv.setVisibility(View.GONE);
                    } else if (value.equals("黑")) {
                        cphEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        rjjcTv.setVisibility(View.VISIBLE);
                        // Each "黑" pick sets a new listener, which replaces the previous one, so
                        // repeated picks do not stack handlers.
                        rjjcTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                setBlackPlateNumberArea(activity, rjjcTv);
                            }
                        });
                    } else {
                        cphEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        rjjcTv.setVisibility(View.GONE);
                    }
                }

                // Only shortName is shown as text, but the whole VehicleColor is kept as the
                // view's tag.
                cpysTv.setTag(colorBean);
            }
        });

        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();

    }

    /**
     * 黑牌车牌区域（港、澳）
     */
    public void setBlackPlateNumberArea(final Activity activity, final TextView textView) {

        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("港", "澳");
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getItems() != null) {
                    // The chosen region's item text becomes the label of the view that opened this
                    // sheet.
                    String content = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    textView.setText(content);
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();

    }


    /**
     * Same flow as the config-based picker, but colors come from vcList. Returns without showing
     * anything when vcList is null. rjjc_tv must likewise be non-null whenever cph_et is.
     */
    public void setLicensePlateColorForList(final Activity activity, final List<VehicleColor> vcList,
                                            final TextView tv, final EditText cph_et, final TextView rjjc_tv) {
        if (vcList == null) {
            return;
        }
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addVCItems(vcList);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getVCItems() == null) {
                    return;
                }

                VehicleColor colorBean = menuView.getVCItems().get(itemPosition);
                tv.setText(StringUtil.removeNull(colorBean.shortName));
                if (cph_et != null) {
                    String value = StringUtil.removeNull(colorBean.value);
                    if (value.equals("绿") || value.equals("大")) {
                        cph_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        rjjc_tv.setVisibility(View.GONE);
                    } else if (value.equals("黑")) {
                        cph_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        rjjc_tv.setVisibility(View.VISIBLE);
                        rjjc_tv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                setBlackPlateNumberArea(activity, rjjc_tv);
                            }
                        });
                    } else {
                        cph_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        rjjc_tv.setVisibility(View.GONE);
                    }
                }

                tv.setTag(colorBean);
            }
        });

        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();

    }


    /**
     * Overload for plain string choices. It writes only the chosen text, sets no tag and changes
     * no input length.
     */
    public void setLicensePlateColor(final Activity activity, final List<String> list, final TextView tv) {
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems(list);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getItems() != null) {
                    String content = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    tv.setText(content);
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();

    }

    public void setCertificatesType(final Activity activity, final List<KVBean> certificatesTypeList, final TextView tv) {

        // Holds one display string per KVBean, in the same order. A null certificatesTypeList
        // leaves it empty, giving a sheet with only the cancel button.
        List<String> ziduanList = new ArrayList<>();

        if (certificatesTypeList != null) {
            for (int i = 0; i < certificatesTypeList.size(); i++) {
                ziduanList.add(StringUtil.removeNull(certificatesTypeList.get(i).value));
            }
        }

        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems(ziduanList);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getItems() != null) {
                    String content = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    tv.setText(content);
                    // This position lookup returns the bean for the text just shown because
                    // ziduanList keeps the same order as certificatesTypeList.
                    tv.setTag(certificatesTypeList.get(itemPosition));
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    /**
     * 选择账户申请类型-个人、单位
     */
    public ActionSheet setSelectApplyType(final Activity activity) {

        // No item listener is attached here. The returned sheet is already showing, and the caller
        // sets its own listener to react to "个人" or "单位".
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("个人", "单位");
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
        return menuView;
    }


    public void setSex(final Activity activity, final TextView tv) {

        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("男", "女");
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getItems() != null) {
                    String content = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    tv.setText(content);
                }
            }
        });

        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }


    /**
     * Behaves like the string-list overload of setLicensePlateColor: it shows list and writes the
     * chosen text into tv, with no tag.
     */
    public void setVehicleSyxz(final Activity activity, final List<String> list, final TextView tv) {

        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");

        menuView.addItems(list);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {

                if (menuView.getItems() != null) {
                    String content = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    tv.setText(content);
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    /**
     * 地图导航应用选择
     */
    public void setMapNavigation(final Activity activity, final double lat, final double lng, final String address, final String name) {
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(activity, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("百度地图", "高德地图");
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {

                if (menuView.getItems() != null) {
                    String mapSoft = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    // Dispatch is on the item text, so these case labels must stay identical to
                    // the strings passed to addItems. An item that matches neither label falls to
                    // default and does nothing.
                    switch (mapSoft) {
                        case "百度地图":
                            try {
                                StringBuffer url = new StringBuffer();
                                // The route starts at the app-wide MyApplication.lat/lng and ends
                                // at the given lat/lng, labelled with address. The intent: URI
                                // carries the scheme and target package, and Intent.getIntent
                                // parses it into an Intent.
                                url.append("intent://map/direction?").append("origin=latlng:" + MyApplication.lat + "," + MyApplication.lng + "|name:当前位置&")
                                        .append("destination=latlng:" + lat + "," + lng + "|name:" + StringUtil.removeNull(address))
                                        .append("&mode=driving&region=安徽&src=witgo|").append("vlife#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                Intent intent = Intent.getIntent(url.toString());
                                activity.startActivity(intent); //启动调用
                            } catch (Exception e) {
                                // Any exception here, whether a parse failure or
                                // ActivityNotFoundException because no app handles the intent, is
                                // reported as the app not being installed.
                                DranevoUtil.showToast(activity, "未安装百度地图，请先安装百度地图才能使用此功能！");
                            }

                            break;
                        case "高德地图":
                            try {
                                StringBuffer url = new StringBuffer();

                                // Builds the navi URI with name as poiname. For example, lat 31.8
                                // and lng 117.2 produce "&lat=31.8&lon=117.2&dev=1&style=2".
                                url.append(new StringBuffer().append("androidamap://navi?sourceApplication=dranevo&poiname=" + StringUtil.removeNull(name))
                                                .append("&lat=" + lat + "&lon=" + lng + "&dev=1&style=2").toString());

                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url.toString()));
                                // setPackage limits resolution to that one package. If it is not
                                // installed, startActivity throws and the catch shows the toast
                                // instead of offering another app.
                                intent.setPackage("com.autonavi.minimap");
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                DranevoUtil.showToast(activity, "未安装高德地图，请先安装高德地图才能使用此功能！");
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    /**
     * 图片获取方式及拍照图片存储路径
     */
    public String getImageMode = "";
    /**
     * Built once at class load from the external storage root. getCreamHm creates the directory on
     * demand and places each camera photo in it.
     */
    public static String CREAM_PATH = Environment.getExternalStorageDirectory().toString() + "/etc/cream/";


    /**
     * num is the count still selectable and is passed to the gallery picker as its maximum. When
     * num is 0, only a toast appears and no sheet opens. mode picks the items: 0 gives camera and
     * gallery, 1 camera only, 2 gallery only. Any other value leaves a sheet with just the cancel
     * button.
     */
    public void getSelectImage(final BaseActivity activity, int mode, final int num, final int REQUEST_CODE_CHOOSE) {
        if (num == 0) {
            DranevoUtil.showToast(activity, "最多只能选择9张图片");
        } else {
            activity.setTheme(R.style.ActionSheetStyleIOS7);
            final ActionSheet menuView = new ActionSheet(activity, false);
            menuView.setCancelButtonTitle("取消");
            if (mode == 0) {
                menuView.addItems( "拍照", "相册选择");
            }else if (mode == 1){
                menuView.addItems("拍照");
            }else if (mode == 2){
                menuView.addItems("相册选择");
            }

            menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int itemPosition) {

                    if (menuView.getItems() != null) {
                        // This local shadows the mode parameter and holds the chosen item text. It
                        // is stored in getImageMode before dispatch, so it stays readable after
                        // the handler returns.
                        String mode = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                        getImageMode = mode;
                        switch (mode) {
                            case "拍照":
                                // The camera branch only asks BaseActivity for the CAMERA
                                // permission with request code 1. No camera intent is started
                                // here.
                                activity.requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                                break;
                            case "相册选择":
                                // Opens the gallery picker for every MIME type with numbered
                                // selection, at most num items, grid cells sized from dimen x180
                                // and thumbnails at 85% scale. The result returns to the activity
                                // under REQUEST_CODE_CHOOSE.
                                Matisse.from(activity)
                                        .choose(MimeType.allOf())
                                        .countable(true)
                                        .maxSelectable(num)
                                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.x180))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                                break;
                            default:
                                break;
                        }

                    }
                }
            });
            menuView.setCancelableOnTouchMenuOutside(true);
            menuView.showMenu();
        }
    }

    /**
     * Returns a map holding the capture intent under "intent" and the target file's path under
     * "path". The caller can start the intent and then read the photo from that path.
     */
    public static HashMap<String, Object> getCreamHm(Context context) {
        HashMap<String, Object> hm = new HashMap<>();
        Intent cameraIntent = null;
        File file = new File(CREAM_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Files are named by the current time in milliseconds plus ".png", so two calls within the
        // same millisecond target the same file.
        File mCurrentPhotoFile = new File(file, String.valueOf(System.currentTimeMillis()) + ".png");
        // The authority, package name plus ".provider", must match a FileProvider declared for
        // this app whose paths cover CREAM_PATH. Otherwise getUriForFile throws.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,context.getPackageName()+".provider",mCurrentPhotoFile));
        // 0 requests low quality. This extra is only a hint to the capturing app.
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        hm.put("intent", cameraIntent);
        hm.put("path", mCurrentPhotoFile.getPath());
        return hm;
    }

}
