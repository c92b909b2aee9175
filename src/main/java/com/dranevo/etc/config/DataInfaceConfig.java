/*
 * Holds the HTTP endpoint addresses the app calls, each built as one string by joining a server
 * base from HttpConfig to a fixed path. Five bases are used: SERVER_URL_API for the older system,
 * ETC, mall and invoice calls; SERVER_URL_BIZ for vehicle binding, login, account, push and common
 * services; SERVER_URL_MALL for the multi-category shop and OSS; and SERVER_URL_SECKILL for
 * flash-sale calls. Callers reach the addresses through getInstance(), which builds one shared
 * object lazily, and then read its public fields by name. Every address is computed once, when
 * that object is constructed, and stays as built unless a caller assigns the field.
 */
package com.dranevo.etc.config;

/**
 * Each address is an instance field rather than a static constant, so the whole set is computed
 * together by the constructor on the first getInstance() call, reading whatever values the
 * HttpConfig bases hold at that moment. Because the fields are public and not final, a caller that
 * assigns one changes the address seen by every other code path that uses the shared instance.
 */
public class DataInfaceConfig {

    /**
     * Marked volatile so that a thread that sees a non-null reference also sees the object fully
     * built, with every field initializer finished. Without it, the unlocked first check in
     * getInstance() could hand a thread a reference whose URL fields are not yet visible to that
     * thread.
     */
    private static volatile DataInfaceConfig instance;
    /**
     * Field initializers run in the order they are declared, each time an instance is constructed.
     * Each one reads the base at that time, so changing HttpConfig.SERVER_URL_API after the
     * singleton exists leaves this string and its neighbours unchanged. The join is plain
     * concatenation with no separator added; the slash between base and path can only come from
     * the base value or the literal. For example, if the base ends in "/", this field ends in
     * "/v1/system/checkVersion".
     */
    public String checkAppVersion = HttpConfig.SERVER_URL_API + "v1/system/checkVersion";
    public String getCustomSetting = HttpConfig.SERVER_URL_API + "v1/system/getCustomSetting";
    public String getShareInfo = HttpConfig.SERVER_URL_API + "v2/gam/getShareInfo";
    public String afterShareCallBack = HttpConfig.SERVER_URL_API + "v2/gam/afterShareCallBack";
    public String getLocation = HttpConfig.SERVER_URL_API + "system/getLocation";
    public String getXzqhList = HttpConfig.SERVER_URL_API + "system/getXzqhList";// 获取行政省份
    public String updateUserMsg = HttpConfig.SERVER_URL_API + "system/updateUserMsg";
    public String getPayWayConfig = HttpConfig.SERVER_URL_API + "v2/mall/getPayWayConfig";
    public String payBizConfirm = HttpConfig.SERVER_URL_API + "v2/mall/payBizConfirm";
    public String getBizCommodity = HttpConfig.SERVER_URL_API + "v2/mall/getBizCommodity";
    public String buyBizCommodity = HttpConfig.SERVER_URL_API + "v2/mall/buyBizCommodity";
    public String getPersonalStatistics = HttpConfig.SERVER_URL_API + "v1/system/getPersonalStatistics";
    public String saveCustomSetting = HttpConfig.SERVER_URL_API + "v1/system/saveCustomSetting";
    public String getCouponStatistics = HttpConfig.SERVER_URL_API + "v2/mall/getCouponStatistics";
    public String listCouponsToUse = HttpConfig.SERVER_URL_API + "v2/mall/listCouponsToUse";
    public String listCouponsUsed = HttpConfig.SERVER_URL_API + "v2/mall/listCouponsUsed";
    public String listCouponsTimeout = HttpConfig.SERVER_URL_API + "v2/mall/listCouponsTimeout";
    public String getCouponDetail = HttpConfig.SERVER_URL_API + "v2/mall/getCouponDetail";
    public String updateDefaultVehicle = HttpConfig.SERVER_URL_API + "v3/system/updateDefaultVehicle";
    public String getVehicleBindList = HttpConfig.SERVER_URL_API + "v3/system/getVehicleBindList";
    /**
     * This and the other "v1/etc/query" fields share one path prefix on the API base and differ
     * only in the last segment. Renaming a segment here changes the request target for every
     * caller that reads the field, because none of them build the path themselves.
     */
    public String syncEtcInfo = HttpConfig.SERVER_URL_API + "v1/etc/query/syncEtcInfo";
    public String delVehicleBind = HttpConfig.SERVER_URL_API + "v3/system/delVehicleBind";
    public String validateEtcPlate = HttpConfig.SERVER_URL_API + "/v1/etc/query/validateEtcPlate";
    public String getVehicleConfig = HttpConfig.SERVER_URL_API + "v3/system/getVehicleConfig";
    /**
     * Separate from the uploadFile field further down. That field uses SERVER_URL_BIZ and the path
     * "common/v1/file/uploadFile", while this one uses the API base and "v1/pagepart/uploadFile",
     * so the two go to different servers and paths. A caller chooses between them only by the
     * field it reads.
     */
    public String uploadFileDistinguish = HttpConfig.SERVER_URL_API + "v1/pagepart/uploadFile";
    public String getPropertiesByKey = HttpConfig.SERVER_URL_API + "v1/system/getPropertiesByKey";
    public String getFaqList = HttpConfig.SERVER_URL_API + "gam/getFaqList";
    public String getMyVehicleList = HttpConfig.SERVER_URL_API + "v1/etc/query/getMyVehicleList";
    public String blackInfo = HttpConfig.SERVER_URL_API + "v1/etc/query/blackInfo";
    public String listMyPhoneNumberBindCars = HttpConfig.SERVER_URL_API + "v1/etc/query/listMyPhoneNumberBindCars";
    public String getEtcAccountInfo = HttpConfig.SERVER_URL_API + "v1/etc/query/getEtcAccountInfo";
    public String getMyEtcMonthBill = HttpConfig.SERVER_URL_API + "v1/etc/bill/getMyEtcMonthBill";
    public String getMyEtcMonthStatistic = HttpConfig.SERVER_URL_API + "v1/etc/bill/getMyEtcMonthStatistic";
    public String getMyApplyInfo = HttpConfig.SERVER_URL_API + "v1/etc/handle/getMyApplyInfo";
    public String cancelMyEtcApply = HttpConfig.SERVER_URL_API + "v1/etc/handle/cancelMyEtcApply";
    public String getMyApplyDetail = HttpConfig.SERVER_URL_API + "v1/etc/handle/getMyApplyDetail";
    public String getEtcApplyVechicleConfig = HttpConfig.SERVER_URL_API + "v1/etc/card/getEtcApplyVechicleConfig";
    public String updateEtcApplyInfo = HttpConfig.SERVER_URL_API + "v1/etc/handle/updateEtcApplyInfo";
    public String updateActivityInfo = HttpConfig.SERVER_URL_API + "v1/etc/active/updateActivityInfo";
    public String setCommonEqpType = HttpConfig.SERVER_URL_API + "v1/etc/card/setCommonEqpType";
    public String postCardBalance = HttpConfig.SERVER_URL_API + "v1/etc/recharge/postCardBalance";
    public String getRechargeList = HttpConfig.SERVER_URL_API + "v1/etc/recharge/getRechargeList";
    public String getRechargeRecordPageByParam = HttpConfig.SERVER_URL_API + "v1/etc/recharge/getRechargeRecordPageByParam";
    public String getNfcSuccessRate = HttpConfig.SERVER_URL_API + "v1/etc/query/getNfcSuccessRate";
    public String getEtcCardLimit = HttpConfig.SERVER_URL_API + "v1/etc/query/getEtcCardLimit";
    public String getCommonEqpType = HttpConfig.SERVER_URL_API + "v1/etc/card/getCommonEqpType";
    public String applyEtcValidate = HttpConfig.SERVER_URL_API + "v1/etc/handle/applyEtcValidate";
    public String applyEtc = HttpConfig.SERVER_URL_API + "v1/etc/handle/applyEtc";
    /**
     * The "v1/etc/active" fields, through updateActivityObuProve, all join the same prefix to the
     * API base. The class only stores them as strings; any order in which the validate, MAC and
     * ack calls must be made is not enforced here.
     */
    public String activityCheck = HttpConfig.SERVER_URL_API + "v1/etc/active/activityCheck";
    public String activityCpuCardAck = HttpConfig.SERVER_URL_API + "v1/etc/active/activityCpuCardAck";
    public String activityCpuUserdAck = HttpConfig.SERVER_URL_API + "v1/etc/active/activityCpuUserdAck";
    public String activityObuAck = HttpConfig.SERVER_URL_API + "v1/etc/active/activityObuAck";
    public String activityObuValidate = HttpConfig.SERVER_URL_API + "v1/etc/active/activityObuValidate";
    public String activityObuVehicleAck = HttpConfig.SERVER_URL_API + "v1/etc/active/activityObuVehicleAck";
    public String activityValidate = HttpConfig.SERVER_URL_API + "v1/etc/active/activityValidate";
    public String checkRechargeDevice = HttpConfig.SERVER_URL_API + "v1/etc/active/checkRechargeDevice";
    public String cipherPlate = HttpConfig.SERVER_URL_API + "v1/etc/active/cipherPlate";
    public String getCpuCardMac = HttpConfig.SERVER_URL_API + "v1/etc/active/getCpuCardMac";
    public String getCpuUserMac = HttpConfig.SERVER_URL_API + "v1/etc/active/getCpuUserMac";
    public String getObuActivateApplyDetail = HttpConfig.SERVER_URL_API + "v1/etc/active/getObuActivateApplyDetail";
    public String getObuActivateApplyList = HttpConfig.SERVER_URL_API + "v1/etc/active/getObuActivateApplyList";
    public String getObuActivityMac = HttpConfig.SERVER_URL_API + "v1/etc/active/getObuActivityMac";
    public String getObuVehicleMac = HttpConfig.SERVER_URL_API + "v1/etc/active/getObuVehicleMac";
    public String getUnFinishActivityApply = HttpConfig.SERVER_URL_API + "v1/etc/active/getUnFinishActivityApply";
    public String updateActivityObuProve = HttpConfig.SERVER_URL_API + "v1/etc/active/updateActivityObuProve";
    public String sendEtcSmsCode = HttpConfig.SERVER_URL_API + "v1/etc/card/sendEtcSmsCode";
    public String listMyBindCars = HttpConfig.SERVER_URL_API + "v1/etc/query/listMyBindCars";
    public String reporCardApply = HttpConfig.SERVER_URL_API + "v1/etc/card/reporCardApply";
    public String reissueCardApply = HttpConfig.SERVER_URL_API + "v1/etc/card/reissueCardApply";
    public String getEtcCardReissueInfo = HttpConfig.SERVER_URL_API + "v1/etc/card/getEtcCardReissueInfo";
    public String sendSmsCodeByCardNo = HttpConfig.SERVER_URL_API + "v1/etc/card/sendSmsCodeByCardvehplate";
    public String sendMessageCode = HttpConfig.SERVER_URL_API + "v1/etc/query/sendMessageCode";
    public String saveMicroPayPassword = HttpConfig.SERVER_URL_API + "v1/etc/query/saveMicroPayPassword";
    public String closeMicroPay = HttpConfig.SERVER_URL_API + "v1/etc/query/closeMicroPay";
    public String getAccountInfoByPlateNumber = HttpConfig.SERVER_URL_API + "v1/etc/query/getAccountInfoByPlateNumber";
    /**
     * The invoice group below all sits under "v1/etc/invoice" on the API base. Upsert, save and
     * delete operations appear beside queries, and only the path tells them apart, since the class
     * stores no HTTP method.
     */
    public String deleteApply = HttpConfig.SERVER_URL_API + "v1/etc/invoice/deleteApply";
    public String getApplyDetail = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getApplyDetail";
    public String getInvoiceInfo = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getInvoiceInfo";
    public String getInvoiceModifyApplyInfo = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getInvoiceModifyApplyInfo";
    public String getInvoiceModifyList = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getInvoiceModifyList";
    public String getInvoiceModifyUnFinshApply = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getInvoiceModifyUnFinshApply";
    public String getOrderPayPage = HttpConfig.SERVER_URL_API + "v1/etc/invoice/getOrderPayPage";
    public String listApplyItems = HttpConfig.SERVER_URL_API + "v1/etc/invoice/listApplyItems";
    public String queryPrintableInvoice = HttpConfig.SERVER_URL_API + "v1/etc/invoice/queryPrintableInvoice";
    public String saveApplyDetail = HttpConfig.SERVER_URL_API + "v1/etc/invoice/saveApplyDetail";
    public String upsertInvoiceModifyInfo = HttpConfig.SERVER_URL_API + "v1/etc/invoice/upsertInvoiceModifyInfo";
    public String getKfStationPage = HttpConfig.SERVER_URL_API + "v1/etc/query/getKfStationPage";
    public String mapsearch3 = HttpConfig.SERVER_URL_API + "v1/lk/info/mapsearch3";
    public String addEtcBlackInfoWrokSheet = HttpConfig.SERVER_URL_API + "v1/etc/workSheet/addEtcBlackInfoWrokSheet";
    public String addEtcDepositeWrokSheet = HttpConfig.SERVER_URL_API + "v1/etc/workSheet/addEtcDepositeWrokSheet";
    public String addEtcEvidenceWrokSheet = HttpConfig.SERVER_URL_API + "v1/etc/workSheet/addEtcEvidenceWrokSheet";
    public String getEtcWrokSheetDetail = HttpConfig.SERVER_URL_API + "v1/etc/workSheet/getEtcWrokSheetDetail";
    public String getUserEtcWrokSheetList = HttpConfig.SERVER_URL_API + "v1/etc/workSheet/getUserEtcWrokSheetList";
    public String validateCalcEtcRate = HttpConfig.SERVER_URL_API + "v1/etc/query/validateCalcEtcRate";
    public String findNearbyStation = HttpConfig.SERVER_URL_API + "v1/system/findNearbyStation";
    public String findStationList = HttpConfig.SERVER_URL_API + "v1/system/findStationList";
    public String calcEtcRate = HttpConfig.SERVER_URL_API + "v1/etc/query/calcEtcRate";
    /**
     * The comments on this and the following fields were written alongside them; the strings still
     * follow the same pattern, base plus relative path with no leading slash.
     */
    public String signIn = HttpConfig.SERVER_URL_API + "v1/system/signIn";//签到
    public String getMyVehicle = HttpConfig.SERVER_URL_API + "v1/etc/cardRenew/getMyVehicle";//卡续用车
    public String getConfigValue = HttpConfig.SERVER_URL_API + "v2/system/getConfigValue";//获取系统配置
    public String cpuCardRenewMac = HttpConfig.SERVER_URL_API + "v1/etc/cardRenew/cpuCardRenewMac";//获取续用卡mac
    public String occupyAppealValidate = HttpConfig.SERVER_URL_API + "v1/etc/occupyAppeal/occupyAppealValidate";//申请占道校验
    public String queryMyAppealList = HttpConfig.SERVER_URL_API + "v1/etc/occupyAppeal/queryMyAppealList";//占道申诉列表
    public String updateAppealInfo = HttpConfig.SERVER_URL_API + "v1/etc/occupyAppeal/updateAppealInfo";//占道申诉受理
    public String getMyAppealDetail = HttpConfig.SERVER_URL_API + "v1/etc/occupyAppeal/getMyAppealDetail";//查询占道申诉详情
    public String cancelMyEtcAppeal = HttpConfig.SERVER_URL_API + "v1/etc/occupyAppeal/cancelMyEtcAppeal";//取消占道申诉
    public String getBizCommodityDetail = HttpConfig.SERVER_URL_API + "v2/mall/getBizCommodityDetail";//获取商品详情
    public String getCouponsByCommodity = HttpConfig.SERVER_URL_API + "v2/mall/getCouponsByCommodity";//获取优惠券和返现
    public String getDefaultFreightAddress = HttpConfig.SERVER_URL_API + "v2/mall/getDefaultFreightAddress";//获取默认收货地址
    public String calcDuePrice = HttpConfig.SERVER_URL_API + "v2/mall/calcDuePrice";//计算应付金额
    public String findAccountIntegralList = HttpConfig.SERVER_URL_API + "v1/system/findAccountIntegralList";//查询账户积分列表
    /**
     * The field name differs from its path, which ends in "getOrderFreight" on the API base under
     * "v2/mall". The getOrderFreight field further down instead targets SERVER_URL_MALL with
     * "/mall/v1/order/getOrderFreight", so the two names lead to two different servers.
     */
    public String getEctOrderFreight = HttpConfig.SERVER_URL_API + "v2/mall/getOrderFreight";//获取快递费用

    //-----------------------------新接口-----------------------------------
    // 车辆服务
    public String saveBizVehicle = HttpConfig.SERVER_URL_BIZ + "vehicle/v1/bind/saveBizVehicle";//新增车辆绑定
    // 基础服务
    public String listPayChannels = HttpConfig.SERVER_URL_BIZ + "biz/v1/pay/listPayChannels";//获取支付方式配置
    /**
     * From here the fields use SERVER_URL_BIZ, and their paths open with a service name such as
     * "system", "common", "vehicle", "account" or "ad" and carry no leading slash. The same
     * base-plus-literal joining applies.
     */
    public String getPushMessageTypes = HttpConfig.SERVER_URL_BIZ + "system/v1/push/getPushMessageTypes";// 查询推送消息分类
    public String getMyPushMessageList = HttpConfig.SERVER_URL_BIZ + "system/v1/push/getMyPushMessageList";// 查询我的推送消息分页
    public String getMyUnreadPushMessageCnt = HttpConfig.SERVER_URL_BIZ + "system/v1/push/getMyUnreadPushMessageCnt";// 查询我的未读推送消息数量
    public String getModuleDetail = HttpConfig.SERVER_URL_BIZ + "common/v1/pagepart/getModuleDetail";// 根据推荐模块标签查询模块内容
    // bind服务
    public String saveAppVehicleBind = HttpConfig.SERVER_URL_BIZ + "vehicle/v1/bind/saveAppVehicleBind";// 保存用户车辆绑定信息
    /**
     * The get and list binding calls sit on the BIZ base next to saveAppVehicleBind. The older
     * binding list, getVehicleBindList, and delVehicleBind on the API base are separate strings,
     * so updating one set leaves the other unchanged.
     */
    public String getAppVehicleBind = HttpConfig.SERVER_URL_BIZ + "vehicle/v1/bind/getAppVehicleBind";// 查询用户车辆绑定信息
    public String listAppVehicleBinds = HttpConfig.SERVER_URL_BIZ + "vehicle/v1/bind/listAppVehicleBinds";// 查询用户车辆绑定列表
    public String getPagePartConfig = HttpConfig.SERVER_URL_BIZ + "common/v1/pagepart/getPagePartConfig";// 根据标签获取模块配置
    // APP通知
    public String getAppAnnounce = HttpConfig.SERVER_URL_BIZ + "ad/v1/popup/getAppAnnounce";// app业务公告查询
    // 授权登录
    public String getAlipayAuthInfo = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/getAlipayAuthInfo";// 获取支付宝授权信息
    /**
     * Each login variant is its own path under "account/v1/auth"; logout shares that prefix. The
     * class keeps no login state, and which variant runs is decided entirely by the caller.
     */
    public String loginByAlipay = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/loginByAlipay";// 支付宝授权登录
    public String loginByMobile = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/loginByMobile";// 移动号码智能校验
    public String loginBySmsCode = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/loginBySmsCode";// 短信验证码登录
    public String loginByTokenServer = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/loginByTokenServer";// 通过京东TokenServer票据进行登录
    public String loginByWeixin = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/loginByWeixin";// 微信授权登录
    public String logout = HttpConfig.SERVER_URL_BIZ + "account/v1/auth/logout";// 退出登录
    //用户信息
    public String bindMobile = HttpConfig.SERVER_URL_BIZ + "account/v1/info/bindMobile";// 绑定手机号或更换手机号
    public String updateAccount = HttpConfig.SERVER_URL_BIZ + "account/v1/info/updateAccount";// 更新用户信息
    public String updatePassword = HttpConfig.SERVER_URL_BIZ + "account/v1/info/updatePassword";// 更新用户密码
    // 通用服务
    public String sendSmsCode = HttpConfig.SERVER_URL_BIZ + "common/v1/auth/sendSmsCode";// 发送短信验证码
    /**
     * The captcha check, validate and get calls share the "common/v1/auth" prefix with
     * sendSmsCode. They are only stored strings, so any check-then-fetch-then-validate order has
     * to be kept by the code that calls them.
     */
    public String checkCaptchaCodeFlag = HttpConfig.SERVER_URL_BIZ + "common/v1/auth/checkCaptchaCodeFlag";// 校验是否校验验证码
    public String validateCaptchaCode = HttpConfig.SERVER_URL_BIZ + "common/v1/auth/validateCaptchaCode";// 校验验证码
    public String getCaptchaCode = HttpConfig.SERVER_URL_BIZ + "common/v1/auth/getCaptchaCode";// 获取验证码
    public String getPageCarouselList = HttpConfig.SERVER_URL_BIZ + "common/v1/pagepart/getPageCarouselList";// 根据推荐模块标签查询轮播配置
    public String uploadFile = HttpConfig.SERVER_URL_BIZ + "common/v1/file/uploadFile";// 上传文件

    // 商城（多品类）
    // commodity
    public String listIntegralCommodities = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listIntegralCommodities";// 分页查询积分商品
    // profile
    public String getOrderStatistics = HttpConfig.SERVER_URL_MALL + "/mall/v1/profile/getOrderStatistics";// 获取订单相应数量
    // coupon
    public String getPopupCoupon = HttpConfig.SERVER_URL_MALL + "/mall/v1/coupon/getPopupCoupon";// 查询弹出页优惠小红包
    /**
     * Paths on SERVER_URL_MALL begin with "/", unlike those on the API and BIZ bases, so the
     * separator here comes from the literal. Most carry a "/mall" prefix; the OSS entries use
     * "/common" instead.
     */
    public String listCommodities = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listCommodities";// 商品列表
    public String searchCommodities = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/searchCommodities";// 商品搜索
    public String listHotSearchKeys = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listHotSearchKeys";// 查询热门搜索关键词
    public String listSearchHistories = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listSearchHistories";// 查询历史搜索关键词
    public String listCommodityCategories = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listCommodityCategories";// 商品类别列表
    public String listOrderTypes = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/listOrderTypes";// 获取商品下单按钮配置
    public String deleteSearchHistories = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/deleteSearchHistories";// 删除历史搜索关键词
    /**
     * getCommodity on the mall base and getCommodityDetail on the flash-sale base are distinct
     * endpoints; picking the wrong field sends the request to the other server.
     */
    public String getCommodity = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/getCommodity";// 获取单个商品
    // order
    public String listOrders = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/listOrders";// 订单列表
    public String getOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/getOrder";// 获取订单详情
    // profile
    public String getMyStatistics = HttpConfig.SERVER_URL_MALL + "/mall/v1/profile/getMyStatistics";// 查询我的个人中心
    // address
    public String deleteFreightAddress = HttpConfig.SERVER_URL_MALL + "/mall/v1/address/deleteFreightAddress";// 删除用户收货地址
    public String getFreightAddresses = HttpConfig.SERVER_URL_MALL + "/mall/v1/address/getFreightAddresses";// 查询用户收货地址
    public String upsertFreightAddress = HttpConfig.SERVER_URL_MALL + "/mall/v1/address/upsertFreightAddress";// 保存用户收货地址
    // order
    public String getShoppingCarts = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/getShoppingCarts";//查询购物车
    public String removeShoppingCarts = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/removeShoppingCarts";//移除购物车中商品
    public String getOrderFreight = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/getOrderFreight";// 获取订单运费
    public String deleteOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/deleteOrder";// 删除订单
    public String cancelOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/cancelOrder";//取消订单
    /**
     * The path is split across two literals, but Java concatenation is left-associative, so the
     * result is exactly SERVER_URL_MALL followed by "/mall/v1/order/applyRefund", the same as one
     * literal would give.
     */
    public String applyRefund = HttpConfig.SERVER_URL_MALL + "/mall" + "/v1/order/applyRefund";//申请退款
    public String confirmOrderOver = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/confirmOrderOver";//确认完成订单

    /**
     * The cart fields getShoppingCarts, removeShoppingCarts, getShoppingCartCount,
     * updateShoppingCartCnt, addShoppingCart and buyShoppingCarts share "/mall/v1/order" even
     * though they are spread over several blocks. A change to that prefix has to be made in each
     * of them separately.
     */
    public String getShoppingCartCount = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/getShoppingCartCount";//获取购物车数量
    // aftersale
    public String getAfterSaleType = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/getAfterSaleType";//获取售后类型
    public String getCommoditySpecials = HttpConfig.SERVER_URL_MALL + "/mall/v1/commodity/getCommoditySpecials";//获取商品规格
    /**
     * The after-sale fields share "/mall/v1/aftersale", apart from getCommoditySpecials, which is
     * placed among them but points under "/mall/v1/commodity".
     */
    public String getPrepareAftersale = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/getPrepareAftersale";//获取售后信息
    public String applyAftersale = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/applyAftersale";//提交售后

    public String getAftersaleDetail = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/getAftersaleDetail";//获取售后详情
    //--------------------------------------------------订单接口------------------------------------
    public String getMallOssConfig = HttpConfig.SERVER_URL_MALL + "/common/v1/oss/token";//获取鉴权
    public String getOssBaseUrl = HttpConfig.SERVER_URL_MALL + "/common/v1/oss/getOssBaseUrl";//获取OSS图片路径

    public String updateShoppingCartCnt = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/updateShoppingCartCnt";//购物车商品数量修改
    public String addShoppingCart = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/addShoppingCart";//加入购物车
    public String buyCommodity = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/buyCommodity";//立即购买
    public String getOrderPrepareConfirm = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/getOrderPrepareConfirm";//获取订单确认信息
    public String getCouponsForOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/coupon/getCouponsForOrder";//根据订单商品及供应商获取优惠券信息
    /**
     * "https" here is only a path segment inside the literal and does not change the URL scheme.
     * The scheme comes entirely from SERVER_URL_MALL. payApply and payConfirm differ only in their
     * last segment.
     */
    public String payApply = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/https/payApply";//下单前置请求
    public String payConfirm = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/https/payConfirm";//下单
    /**
     * There are three order-confirm addresses: this one on the mall base,
     * buyCustomPriceAndConfirmOrder beside it, and confirmOrder_ms on the flash-sale base. They
     * share wording but are separate endpoints.
     */
    public String confirmOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/confirmOrder";//确认支付
    public String useCoupon = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/useCoupon";//获取优惠信息
    public String buyCustomPriceAndConfirmOrder = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/buyCustomPriceAndConfirmOrder";//自定义价格购买并确认订单
    public String updateOrderAddress = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/updateOrderAddress";//修改订单地址
    public String buyShoppingCarts = HttpConfig.SERVER_URL_MALL + "/mall/v1/order/buyShoppingCarts";//购物车结算下单
    public String getUserFreightComNo = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/getUserFreightComNo";//查询用户售后物流编号
    public String buyerConfirmReceipt = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/buyerConfirmReceipt";//确认退款
    public String buyerReturnGoods = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/buyerReturnGoods";//退货
    public String viewFreightFlows = HttpConfig.SERVER_URL_MALL + "/mall/v1/aftersale/viewFreightFlows";//查看物流
    /**
     * The path ends at "/mall/v1/page" with no operation segment after it, unlike the fields
     * around it.
     */
    public String burialPoint = HttpConfig.SERVER_URL_MALL + "/mall/v1/page";//埋点
    //--------------------------------------------------秒杀接口------------------------------------
    public String listCommodities_ms = HttpConfig.SERVER_URL_SECKILL + "/commodity/v1/secKill/listCommodities";//秒杀中商品列表页
    public String addCommodityRemind = HttpConfig.SERVER_URL_SECKILL + "/commodity/v1/secKill/addCommodityRemind";//设置商品提醒
    public String getCommodityDetail = HttpConfig.SERVER_URL_SECKILL + "/commodity/v1/secKill/getCommodityDetail";//秒杀商品详情页
    public String getCommoditySecKillUrl = HttpConfig.SERVER_URL_SECKILL + "/commodity/v1/secKill/getCommoditySecKillUrl";//秒杀获取登录连接
    public String confirmOrder_ms = HttpConfig.SERVER_URL_SECKILL + "/order/v1/secKill/confirmOrder";//确认订单

    /**
     * Uses double-checked locking. After the first successful call, every call returns the same
     * object without taking the lock, so all callers share one set of address strings. The first
     * call pays for building all the fields at once.
     */
    public static DataInfaceConfig getInstance() {
        // Fast path: once the volatile field is set, this read alone is enough, and the
        // synchronized block is skipped on every later call.
        if (instance == null) {
            // Locking on the Class object means that threads racing on the first call pass through
            // the inner check one at a time. The lock is taken only while the instance is still
            // null.
            synchronized (DataInfaceConfig.class) {
                // Needed because a second thread may have passed the outer check while the first
                // was building the object. When it enters, it finds the field set and does not
                // construct a second instance. Without this check, two objects could be built and
                // the later one would replace the earlier reference.
                if (instance == null) {
                    // Construction runs every field initializer in order, so all base values are
                    // read from HttpConfig here, and only here. The volatile write is the point
                    // from which other threads see the finished object.
                    instance = new DataInfaceConfig();
                }
            }
        }
        // Returns the instance created by this call or an earlier one, so any caller receives the
        // same object as every other caller.
        return instance;
    }

}
