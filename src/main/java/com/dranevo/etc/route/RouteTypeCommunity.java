/*
 * Handles community news modules. SenseDetail opens one article by refId. Any other refType closes
 * the message center and posts a VlifeEvent with news_event set through EventBus, so subscribers
 * can refresh the news.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.MessageCenterActivity;
import com.dranevo.etc.activity.NewsDetailActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.ActivityManagerUtils;

import de.greenrobot.event.EventBus;

/**
 * ETC 社区资讯
 */
public class RouteTypeCommunity extends BaseRouteType  {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        if(refType.equals("SenseDetail")){
            Intent  intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("senseId", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            //需要进行 刷新
            ActivityManagerUtils.getInstance().finishActivityclass(MessageCenterActivity.class);
            // Subscribers to VlifeEvent on the default EventBus receive news_event true; this path
            // opens no new screen.
            VlifeEvent vlifeEvent = new VlifeEvent();
            vlifeEvent.news_event = true;
            EventBus.getDefault().post(vlifeEvent);
        }
    }
}
