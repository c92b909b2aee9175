/*
 * Central entry for opening an app module. route sends a module that has an h5Url and is not Weex
 * straight to a web view. Any other module is looked up on the server by code, reference type, id,
 * invite code and activity code. The reply may stop with a maintenance toast, redirect to login,
 * or show a disclaimer whose OK button continues. jump then opens a web view or passes the module
 * to the handler registered under its moduleCd. A single shared instance holds one handler object
 * per code.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.TipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有的模块都是在这里去用的
 */
public class RouteManager {

    /**
     * Created lazily by getInstance and kept in a static field that is never cleared, so the
     * handlers and their stored fields persist between routes.
     */
    private static RouteManager moduleManager;

    /**
     * One handler per module code, created once with the manager and reused for every route. Each
     * handler's route overwrites its stored fields on each call.
     */
    private  RouteTypeHome routeTypeHome = new RouteTypeHome();
    private  RouteTypeMall  routeTypeMall = new RouteTypeMall();
    private  RouteTypeProfile routeTypeProfile= new RouteTypeProfile();
    private  RouteTypeH5     routeTypeH5 = new RouteTypeH5();
    private  RouteTypeWeex     routeTypeWeex = new RouteTypeWeex();
    private  RouteTypeMessage routeTypeMessage= new RouteTypeMessage();

    //ETC 模块
    private  RouteTypeOnlineCard     routeTypeOnlineCard = new RouteTypeOnlineCard();
    private  RouteTypeObuActivity     routeTypeObuActivity = new RouteTypeObuActivity();
    private  RouteTypeETCRecharge routeTypeETCRecharge= new RouteTypeETCRecharge();
    private  RouteTypeBill routeTypeBill= new RouteTypeBill();
    private  RouteTypeEtcFillCard routeTypeEtcFillCard= new RouteTypeEtcFillCard();
    private  RouteTypeEtcAccountChange routeTypeEtcAccountChange= new RouteTypeEtcAccountChange();
    private  RouteTypeServiceNetwork routeTypeServiceNetwork= new RouteTypeServiceNetwork();
    private  RouteTypeEtcCustomerService routeTypeEtcCustomerService= new RouteTypeEtcCustomerService();
    private  RouteTypeFaq routeTypeFaq= new RouteTypeFaq();
    private  RouteTypePlateNumberAppeal  routeTypePlateNumberAppeal= new RouteTypePlateNumberAppeal();
    private  RouteTypeCardRenewal  routeTypeCardRenewal= new RouteTypeCardRenewal();
    private  RouteTypeRateCalc  routeTypeRateCalc= new RouteTypeRateCalc();
    private  RouteTypeMicroPay  routeTypeMicroPay= new RouteTypeMicroPay();

    private  RouteTypeCommunity  routeTypeCommunity= new RouteTypeCommunity();
    private  RouteTypeCustomerService  routeTypeCustomerService= new RouteTypeCustomerService();
    private  RouteTypeCoupon  routeTypeCoupon= new RouteTypeCoupon();
    private  RouteTypeDepositerFault  routeTypeDepositerFault= new RouteTypeDepositerFault();

    private  RouteTypeBacklistDel  routeTypeBacklistDel= new RouteTypeBacklistDel();
    private  RouteTypeMaterialAdd routeTypeMaterialAdd= new RouteTypeMaterialAdd();
    private  RouteTypeIntegralMall routeTypeIntegralMall= new RouteTypeIntegralMall();

    /**
     * The double-brace initializer runs as a field initializer, after the handler fields above
     * because they are declared earlier. Moving this map above them would store null handlers.
     * Keys must equal the incoming moduleCd exactly; a code with no entry makes jump do nothing.
     */
    private Map<String, RouteTypeInterface> routeMap = new HashMap<String, RouteTypeInterface>() {{
        put(RouteConfig.Home, routeTypeHome);
        put(RouteConfig.Mall, routeTypeMall);
        put(RouteConfig.H5, routeTypeH5);
        put(RouteConfig.Weex, routeTypeWeex);
        put(RouteConfig.Profile, routeTypeProfile);
        put(RouteConfig.Message, routeTypeMessage);
        put(RouteConfig.OnlineCard, routeTypeOnlineCard);
        put(RouteConfig.ObuActivity, routeTypeObuActivity);
        put(RouteConfig.Recharge, routeTypeETCRecharge);
        put(RouteConfig.Bill, routeTypeBill);
        put(RouteConfig.EtcFillCard, routeTypeEtcFillCard);
        put(RouteConfig.EtcAccountChange, routeTypeEtcAccountChange);
        put(RouteConfig.ServiceNetwork, routeTypeServiceNetwork);
        put(RouteConfig.EtcCustomerService, routeTypeEtcCustomerService);
        put(RouteConfig.Faq, routeTypeFaq);
        put(RouteConfig.PlateNumberAppeal, routeTypePlateNumberAppeal);
        put(RouteConfig.CardRenewal, routeTypeCardRenewal);
        put(RouteConfig.RateCalc, routeTypeRateCalc);
        put(RouteConfig.MicroPay, routeTypeMicroPay);
        put(RouteConfig.Community, routeTypeCommunity);
        put(RouteConfig.CustomerService, routeTypeCustomerService);
        put(RouteConfig.Coupon, routeTypeCoupon);
        put(RouteConfig.DepositerFault, routeTypeDepositerFault);
        put(RouteConfig.BacklistDel, routeTypeBacklistDel);
        put(RouteConfig.MaterialAdd, routeTypeMaterialAdd);
        put(RouteConfig.IntegralMall, routeTypeIntegralMall);
    }};






    /**
     * synchronized so two threads calling at once cannot each create a manager.
     */
    public static synchronized RouteManager  getInstance() {
        if (moduleManager == null) {
            moduleManager = new RouteManager();
        }
        return moduleManager;
    }


    /**
     * A null module is ignored. Example: h5Url set with moduleType H5 opens WebViewActivity at
     * once. The same h5Url with moduleType Weex, or an empty h5Url, goes to the server lookup
     * instead.
     */
    public void route(AppModule appModule, Context context) {
        if(appModule != null){
            if(!StringUtil.removeNull(appModule.h5Url).equals("") && !StringUtil.removeNull(appModule.moduleType).equals(RouteConfig.Weex)){
                Intent intent = new Intent(context, WebViewActivity.class);
                // The URL travels under the key url, while BaseRouteType.filter uses loadUrl for
                // the same activity.
                intent.putExtra("url", appModule.h5Url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else{
                // All five keys are always sent, each value passed through StringUtil.removeNull.
                Map<String, String> params = new HashMap<String, String>();
                params.put("moduleCd", StringUtil.removeNull(appModule.moduleCd));
                params.put("refType", StringUtil.removeNull(appModule.refType));
                params.put("refId", StringUtil.removeNull(appModule.refId));
                params.put("inviteCode", StringUtil.removeNull(appModule.inviteCode));
                params.put("activityCd", StringUtil.removeNull(appModule.activityCd));
                routeWeex(params, context);

            }
        }
    }

    /**
     * Fetches the module detail asynchronously; the outcome arrives in onSuccess. A failed request
     * does nothing, so the user gets no response.
     */
    public void routeWeex(final Map<String, String> params, final Context context) {
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getModuleDetail, "getModuleDetail",new VolleyResult() {
            @Override
            public void onSuccess(String json) {

                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);

                // A null parse result stops here with no feedback.
                if(resultBean == null){
                    return;
                }

                // result holds the module as nested JSON, parsed a second time into AppModule.
                final AppModule am = JSON.parseObject(resultBean.result, AppModule.class);

                if(am == null){
                    return;
                }

               // Checks run in priority order: maintenance text blocks everything, then a login
               // requirement, then a disclaimer. Only the last two branches reach jump. Example:
               // empty maintCon, showLogin 0 and a set disclaimerCon show the dialog, and the jump
               // happens only after OK.
               if(!StringUtil.removeNull(am.maintCon).equals("")){
                   DranevoUtil.showToast(context, am.maintCon);
               }else if(am.showLogin == 1){

                   // The user is sent to login, and this code does not reopen the module
                   // afterwards.
                   Intent  intent = new Intent(context, LoginActivity.class);
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   context.startActivity(intent);

               }else if(!StringUtil.removeNull(am.disclaimerCon).equals("")){
                   // am is final so the OK listener can capture it and jump with the server's
                   // version of the module.
                   TipDialog tipDialog = new TipDialog(context, am.disclaimerCon, "我知道了", "");
                   tipDialog.show();
                   tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                       @Override
                       public void onClick() {
                           jump(am, context);
                       }
                   });
               }else{
                   jump(am,context);
               }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Works on the server's module: the same h5Url rule as route, otherwise dispatch by moduleCd.
     * Example: moduleCd Bill with an empty h5Url reaches RouteTypeBill.route.
     */
    public void jump(AppModule appModule,Context context){
        if(!StringUtil.removeNull(appModule.h5Url).equals("") && !StringUtil.removeNull(appModule.moduleType).equals(RouteConfig.Weex)){
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", appModule.h5Url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            // Lookup is by moduleCd, not moduleType or refType. An unknown or empty code yields
            // null and nothing opens.
            RouteTypeInterface routeInter =routeMap.get(StringUtil.removeNull(appModule.moduleCd));
            if(routeInter!=null){
                routeInter.route(appModule,context);
            }
        }
    }
}
