/*
 * Routes 圈存机 fault modules by refType. List opens the submission list, and Detail opens one report
 * with refId as trouble_id. Add opens the new fault form. Anything else opens the fault report
 * main page with the name 圈存机故障.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.faultreport.FaultReportMainActivity;
import com.dranevo.etc.faultreport.FaultReportViewActivity;
import com.dranevo.etc.faultreport.MySubmitMainActivity;
import com.dranevo.etc.faultreport.TrapMachineFaultActivity;

/**
 * 圈存机故障
 *
 */
public class RouteTypeDepositerFault extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        // Shares its List and Detail targets with RouteTypeBacklistDel. Only Add and the default
        // title differ, and Add here needs no login or vehicle check.
        if(refType.equals("List")){
            Intent  intent = new Intent(context,  MySubmitMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else  if(refType.equals("Detail")){
            Intent  intent = new Intent(context, FaultReportViewActivity.class);
            intent.putExtra("trouble_id",refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else  if(refType.equals("Add")){
            Intent  intent = new Intent(context,  TrapMachineFaultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            Intent  intent = new Intent(context,  FaultReportMainActivity.class);
            intent.putExtra("name",  "圈存机故障");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
