/*
 * Sends the user home without starting an activity by posting a VlifeEvent with goHome set to the
 * default EventBus. A subscriber of that event does the navigation.
 */
package com.dranevo.etc.route;

import android.content.Context;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.config.VlifeEvent;

import de.greenrobot.event.EventBus;

public class RouteTypeHome extends BaseRouteType {
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);
        VlifeEvent jumpEvent = new VlifeEvent();
        jumpEvent.goHome = true;
        EventBus.getDefault().post(jumpEvent);
    }
}
