/*
 * Shows a rotating image banner built from a HomePageBase's items and turns taps on a slide into a
 * route request. The constructor inflates the layout and binds the Banner. initData then
 * configures and starts it. stop halts auto-play and drops the Banner reference, so later initData
 * calls do nothing.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.common.GlideImageLoader;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MallBannerView extends RelativeLayout {
    @BindView(R.id.mall_home_banner)
    Banner mall_home_banner;
    /**
     * Kept so the click listener can pass it to RouteManager.
     */
    Context context;
    
    public MallBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_banner, this);
        ButterKnife.bind(this);
        this.context = context;
    }
    
    /**
     * Does nothing, and leaves visibility unchanged, when hpb or its items are null or empty, or
     * after stop has cleared the banner.
     */
    public void initData(final HomePageBase hpb){
    	if(hpb!=null && hpb.items!=null&&hpb.items.size()>0&&mall_home_banner!=null){
    		mall_home_banner.setVisibility(View.VISIBLE);	
    		mall_home_banner.setDelayTime(4000);
			//设置图片集合
			mall_home_banner.setImages(getMallImageList(hpb.items));
			mall_home_banner.setBannerStyle(1);
			mall_home_banner.setIndicatorGravity(6);
			mall_home_banner.setImageLoader(new GlideImageLoader());
			// Slide position indexes hpb.items directly; this lines up because getMallImageList
			// builds one image entry per item in the same order. The listener captures this call's
			// hpb, so a later initData call replaces both the images and the items it routes to.
			mall_home_banner.setOnBannerListener(new OnBannerListener() {
				
				@Override
				public void OnBannerClick(int position) {
					HomePageItem item = hpb.items.get(position);
					AppModule module = new AppModule();
					module.moduleCd = StringUtil.removeNull(item.moduleCd);
					module.refType = StringUtil.removeNull(item.refType);
					module.refId = StringUtil.removeNull(item.refId);
					RouteManager.getInstance().route(module, context);
				}
			});
			//banner设置方法全部调用完毕时最后调用
			mall_home_banner.start();
    	}
    }
    
    /**
     * Once the field is null, initData's null check skips all setup, and only the constructor
     * binds it again.
     */
    public void stop(){
		if(mall_home_banner!=null){
			mall_home_banner.stopAutoPlay();
			mall_home_banner = null;
		}
    }
    
    /**
     * Adds one entry per item, null imgUrl values included, so banner positions match indexes in
     * hpb.items.
     */
    private List<String> getMallImageList(List<HomePageItem> list){
    	List<String> imageList = new ArrayList<String>();
    	for (int i = 0; i < list.size(); i++) {
    		imageList.add(list.get(i).imgUrl);
		}
    	return imageList;
    }
    
}
