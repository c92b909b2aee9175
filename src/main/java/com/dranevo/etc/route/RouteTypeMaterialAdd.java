/*
 * Chooses among four fault-report screens by comparing refType with fixed strings after
 * super.route has run. Only the detail screen is given refId, under "trouble_id". Unmatched types
 * fall back to the fault-report main screen.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.faultreport.FaultReportMainActivity;
import com.dranevo.etc.faultreport.FaultReportViewActivity;
import com.dranevo.etc.faultreport.MySubmitMainActivity;
import com.dranevo.etc.faultreport.ProofMaterialReportActivity;

public class RouteTypeMaterialAdd extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        // Matching is exact and case-sensitive, and the first branch whose string equals refType
        // wins.
        if (refType.equals("List")) {
            Intent intent = new Intent(context, MySubmitMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("Detail")) {
            Intent intent = new Intent(context, FaultReportViewActivity.class);
            intent.putExtra("trouble_id", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("Add")) {
            Intent intent = new Intent(context, ProofMaterialReportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FaultReportMainActivity.class);
            // Only this default branch adds a "name" extra with fixed text. The same main screen
            // opened from RouteTypeEtcCustomerService gets no such extra.
            intent.putExtra("name", "投诉受理");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
