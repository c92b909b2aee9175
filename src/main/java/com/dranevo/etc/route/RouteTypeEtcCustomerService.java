/*
 * Opens one fault-report screen for a customer-service module, chosen by comparing refType with
 * fixed strings after super.route has run. Only "Detail" passes data on, handing refId to the view
 * screen as "trouble_id". A refType that matches none of the strings falls through to the
 * fault-report main screen.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.faultreport.BlacklistActivity;
import com.dranevo.etc.faultreport.FaultReportMainActivity;
import com.dranevo.etc.faultreport.FaultReportViewActivity;
import com.dranevo.etc.faultreport.MySubmitMainActivity;
import com.dranevo.etc.faultreport.ProofMaterialReportActivity;
import com.dranevo.etc.faultreport.TrapMachineFaultActivity;

public class RouteTypeEtcCustomerService extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        // Comparison is exact and case-sensitive, so "detail" in lower case would land on the
        // default screen.
        if (refType.equals("DepositerFault")) {
            Intent intent = new Intent(context, TrapMachineFaultActivity.class);
            // NEW_TASK is set on every intent because context is only typed as Context and may not
            // be an Activity, and Android refuses to start an activity from such a context without
            // this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("BacklistDel")) {
            Intent intent = new Intent(context, BlacklistActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("MaterialAdd")) {
            Intent intent = new Intent(context, ProofMaterialReportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("List")) {
            Intent intent = new Intent(context, MySubmitMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("Detail")) {
            Intent intent = new Intent(context, FaultReportViewActivity.class);
            // refId is passed across unchanged, and this is the only branch whose target screen
            // receives an identifier.
            intent.putExtra("trouble_id", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FaultReportMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
