/*
 * Posts a VlifeEvent with isJumpPc set to the default EventBus instead of starting an activity. A
 * subscriber of that event performs the switch.
 */
package com.dranevo.etc.route;

import android.content.Context;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.config.VlifeEvent;

import de.greenrobot.event.EventBus;

public class RouteTypeProfile extends BaseRouteType {
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);
        VlifeEvent jumpEvent = new VlifeEvent();
        jumpEvent.isJumpPc = true;
        EventBus.getDefault().post(jumpEvent);
    }
}
