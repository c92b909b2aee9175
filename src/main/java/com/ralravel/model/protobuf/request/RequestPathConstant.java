/*
 * Holds the relative request paths of a server API as string constants, grouped by area: account,
 * app, channels, senses, replies, contacts, push messages, wallet, emoticons and more. Nothing
 * here runs; callers read a constant and build a request path from it. Braced segments such as
 * {userId} stay in the string literally and must be replaced before the path is used, and a few
 * constants are prefixes that expect text to be appended. Several constants are built by
 * concatenating others, which Java folds at compile time into one constant string.
 */
package com.ralravel.model.protobuf.request;

/**
 * Only public static final String fields live here; as compile-time constants they are inlined
 * into the code that reads them, so changing a value needs those callers rebuilt too.
 */
public class RequestPathConstant {

    /**
     * The private constructor keeps anyone from creating an instance of a class that holds nothing
     * but constants.
     */
    private RequestPathConstant() {
    }

    //短信验证码接口
    public static final String ACCOUNT_SEND = "/account/sms";

    //绑定时短信验证码接口
    public static final String ACCOUNT_SEND_BINDING = "/account/sms/binding";

    //存在性验证时短信验证码接口
    public static final String ACCOUNT_SEND_EXISTS = "/account/sms/exists";

    //手机注册接口
    public static final String ACCOUNT_REGIST = "/account/regist/tel";

    //手机登录接口
    public static final String ACCOUNT_TEL = "/account/login/tel";

    //微信登录接口
    public static final String ACCOUNT_WX = "/account/login/wx";

    //第三方帐号接口
    public static final String ACCOUNT_UNION = "/account/union";

    //第三方解绑定接口
    public static final String ACCOUNT_UNION_REMOVE = "/account/union/remove";

    //第三方帐号详情接口
    public static final String ACCOUNT_UNION_DETAIL = "/account/union/detail";

    //手机修改密码接口
    public static final String ACCOUNT_CHANGE_PASSWORD = "/account/change/password";

    //退出登录接口
    public static final String ACCOUNT_LOGOUT = "/account/logout";

    //手机注销接口
    public static final String ACCOUNT_UNREGIST = "/account/unregist";

    /**
     * Another login path under /account/login, beside the tel and wx forms above.
     */
    public static final String ACCOUNT_TS = "/account/login/ts";

    //第三方登录接口
    public static final String ACCOUNT_LOGIN_UNION = "/account/login/union";

    //用户修改资料接口
    public static final String ACCOUNT_UPDATE = "/account/update";

    //用户资料刷新接口
    public static final String ACCOUNT_UPDATE_REFRESH = "/account/update/refresh";

    //用户帐号忘记密码接口
    public static final String ACCOUNT_FORGET = "/account/forget";

    //绑定与解绑接口
    public static final String ACCOUNT_BINDING_TEL = "/account/binding/tel";
    /**
     * The wx binding comes as a bind/unbind pair, while tel has only the bind path here.
     */
    public static final String ACCOUNT_BINDING_WX = "/account/binding/wx";
    public static final String ACCOUNT_UNBINDING_WX = "/account/unbinding/wx";

    //应用状态改变接口
    public static final String APP_STARTED = "/app/started";
    public static final String APP_SHUTDOWN = "/app/shutdown";

    //应用启动配置信息接口
    public static final String APP_CONFIG = "/app/config";
    /**
     * The _DEFAULE form drops the {userId} segment of APP_USER_CONFIG; the same
     * with-and-without-user pairing recurs below under the _DEFAULT suffix.
     */
    public static final String APP_USER_CONFIG_DEFAULE = "/app/user/config";
    public static final String APP_USER_CONFIG = "/app/user/{userId}/config";

    public static final String AREA_DOMESTIC = "/region/domestic/{domestic}/detail";

    //资讯流接口
    public static final String CHANNELS_UPDATELIST = "/channels/updatelist";
    /**
     * The tag and category variants insert one filled segment before /updatelist, e.g. tag t turns
     * /channels/tag/{tag}/updatelist into /channels/tag/t/updatelist.
     */
    public static final String CHANNELS_TAG_UPDATELIST = "/channels/tag/{tag}/updatelist";
    public static final String CHANNELS_CATEGORY_UPDATELIST = "/channels/category/{category}/updatelist";

    //资讯流搜索接口
    public static final String CHANNELS_SEARCH = "/channels/search";
    /**
     * Category search without the {category} segment, mirroring the with-category form on the next
     * line.
     */
    public static final String CHANNELS_CATEGORY_SEARCH_DEFAULE = "/channels/category/search";
    public static final String CHANNELS_CATEGORY_SEARCH = "/channels/category/{category}/search";

    /**
     * Unlike its neighbours this ends in a slash, so text appended directly becomes a new segment:
     * appending 5 gives /channels/sense/updatelist/5.
     */
    public static final String CHANNELS_UPDATELIST_SENSE = "/channels/sense/updatelist/";

    //新发现接口
    public static final String DISCOVERY = "/discovery";
    /**
     * Derived from DISCOVERY and folded to /discovery/sense; DISCOVERY_V2 becomes /discovery/v2,
     * so changing DISCOVERY moves all three paths.
     */
    public static final String DISCOVERY_SENSE = DISCOVERY + "/sense";
    public static final String DISCOVERY_V2 = DISCOVERY + "/v2";

    //频道创建接口
    public static final String CHANNEL_CREATE = "/channel/create";

    //频道管理接口
    public static final String CHANNEL_CREATE_VALIDATE = "/channel/create/validate";
    /**
     * CHANNEL_TOPPING and CHANNEL_UNTOP are a matching pair; none of these channel management
     * paths carries a placeholder.
     */
    public static final String CHANNEL_UPDATE = "/channel/update";
    public static final String CHANNEL_TOPPING = "/channel/topping";
    public static final String CHANNEL_UNTOP = "/channel/untop";

    //频道关注接口
    public static final String CHANNEL_FOLLOW = "/channel/follow";
    public static final String CHANNEL_UNFOLLOW = "/channel/unfollow";

    //频道打卡接口
    public static final String CHANNEL_PUNCH = "/channel/punch";

    //频道详情接口
    public static final String CHANNEL_DETAIL = "/channel/{channelId}/detail";

    //频道成员画像接口
    public static final String CHANNEL_PROFILE_DEFAULT = "/channel/{channelId}/user/profile";
    /**
     * Two placeholders: channelId c1 and userId u1 give /channel/c1/user/u1/profile; the _DEFAULT
     * form above leaves out the user segment.
     */
    public static final String CHANNEL_PROFILE = "/channel/{channelId}/user/{userId}/profile";

    //用户画像接口
    public static final String USER_PROFILE_DEFAULT = "/user/profile";
    public static final String USER_PROFILE = "/user/{userId}/profile";

    //用户举报
    public static final String USER_INDICT = "/user/indict";
    //用户黑名单
    public static final String USER_BLACKLIST_DETAIL_DEFAULT = "/user/blacklist/detail";
    /**
     * Blacklist detail and refresh each come as a _DEFAULT path without {userId} and a per-user
     * path with it; add and remove have no per-user form.
     */
    public static final String USER_BLACKLIST_DETAIL = "/user/{userId}/blacklist/detail";
    public static final String USER_BLACKLIST_REFRESH_DEFAULT = "/user/blacklist/refresh";
    public static final String USER_BLACKLIST_REFRESH = "/user/{userId}/blacklist/refresh";
    public static final String USER_BLACKLIST_ADD = "/user/blacklist/add";
    public static final String USER_BLACKLIST_REMOVE = "/user/blacklist/remove";

    //接口协议分享接口
    public static final String SHARE_ACCESS = "/share" + "/{shareId}/{target}/access";
    public static final String SHARE_APP = "/share" + "/app";
    /**
     * Built on SHARE_APP, giving /share/app/detail.
     */
    public static final String SHARE_APP_DETAIL = SHARE_APP + "/detail";
    public static final String SHARE_CHANNEL = "/share" + "/channel";
    /**
     * Written out in pieces rather than from SHARE_CHANNEL, yet it starts with the same
     * /share/channel prefix.
     */
    public static final String SHARE_CHANNEL_DETAIL = "/share/channel" + "/{channelId}" + "/detail";
    public static final String SHARE_SENSE = "/share" + "/sense";
    /**
     * Folds to /share/sense/{senseId}/detail, since SHARE_SENSE is declared just above.
     */
    public static final String SHARE_SENSE_DETAIL = SHARE_SENSE + "/{senseId}" + "/detail";

    //用户获取推送消息列表接口
    public static final String PUSHMESSAGES_DEFAULT = "/push/detail";
    /**
     * Push detail and unread each pair a _DEFAULT form with a /push/user/{userId} form; open and
     * leave have only one form.
     */
    public static final String PUSHMESSAGES = "/push/user/{userId}/detail";
    public static final String PUSHMESSAGE_OPEN = "/push/open";
    public static final String PUSHMESSAGE_LEAVE = "/push/leave";
    public static final String PUSHMESSAGE_UNREAD_DEFAULT = "/push/unread";
    public static final String PUSHMESSAGE_UNREAD = "/push/user/{userId}/unread";

    //用户所属关注用户列表接口
    public static final String CONTACTSES_DEFAULT = "/contacts" + "/{contactsId}" + "/detail";
    /**
     * Needs both ids: userId u and contactsId c give /contacts/user/u/c/detail. The _DEFAULT line
     * above keeps {contactsId} and drops only the user part.
     */
    public static final String CONTACTSES = "/contacts" + "/user/{userId}/{contactsId}" + "/detail";

    public static final String CONTACTSE_ADD = "/contacts/add";
    public static final String CONTACTSE_REMOVE = "/contacts/remove";

    //用户所属关注用户对话列表接口
    public static final String CONTACTSESES_DEFAULT = "/contactses" + "/detail";
    public static final String CONTACTSESES = "/contactses" + "/user/{userId}" + "/detail";
    public static final String CONTACTSESES_CVS_DEFAULT = "/contactses/cvs";
    public static final String CONTACTSESES_CVS = "/contactses" + "/user/{userId}/cvs";
    public static final String CONTACTSES_OFFICIAL = "/contactses/official";

    /**
     * Conversation actions all sit under /contacts/cvs, e.g. /contacts/cvs/create here, while the
     * conversation lists above use the /contactses prefix.
     */
    public static final String CONTACTSE_CREATE = "/contacts" + "/cvs/create";
    public static final String CONTACTSE_TALK = "/contacts" + "/cvs/talk";
    public static final String CONTACTSE_TOPPING = "/contacts" + "/cvs/topping";
    public static final String CONTACTSE_UNTOP = "/contacts" + "/cvs/untop";
    public static final String CONTACTSE_DELETE = "/contacts" + "/cvs/delete";

    //引导页面接口
    public static final String CHANNELS_USER_DEFAULT = "/channels/user";
    public static final String CHANNELS_USER = "/channels/user/{userId}";
    /**
     * Derived from CHANNELS_USER, so it keeps that {userId} placeholder:
     * /channels/user/{userId}/attitude. CHANNELS_USER has to stay declared above, because a bare
     * simple name used before its declaration would not compile.
     */
    public static final String CHANNELS_USER_ATTITUDE = CHANNELS_USER + "/attitude";
    public static final String CHANNELS_USER_CREATE = CHANNELS_USER + "/create";
    /**
     * The _DEFAULT forms append to /channels/user instead, e.g. /channels/user/create.
     */
    public static final String CHANNELS_USER_CREATE_DEFAULT = CHANNELS_USER_DEFAULT + "/create";
    public static final String CHANNELS_USER_ATTITUDE_DEFAULT = CHANNELS_USER_DEFAULT + "/attitude";
    public static final String USER_SENSES = "/user/{userId}/senses/create";
    public static final String USER_SENSES_DEFAULT = "/user/senses/create";
    /**
     * Carries two placeholders; the _DEFAULT variant on the next line keeps {channelId} and drops
     * only {userId}.
     */
    public static final String USER_SENSES_CHANNEL = "/user/{userId}/senses/channel/{channelId}/detail";
    public static final String USER_SENSES_CHANNEL_DEFAULT = "/user/senses/channel/{channelId}/detail";

    //用户点赞动弹接口
    public static final String USER_SENSES_LIKE = "/user/{userId}/senses/like";
    public static final String USER_SENSES_LIKE_DEFAULT = "/user/senses/like";

    public static final String USER_CHANNELS_WRITE = "/user/{userId}/channels/write";
    public static final String USER_CHANNELS_WRITE_DEFAULT = "/user/channels/write";

    //指定标签和分类下动弹列表接口
    public static final String SENSES_CATEGORY_TAG = "/senses/tag/{tag}/category/{category}/detail";

    //动弹展示接口
    public static final String SENSES_CHANNEL_DAY_COUNT = "/senses/channel/{channelId}/detail/{d}day/{c}count";
    public static final String SENSES_CHANNEL_DAY = "/senses/channel/{channelId}/detail/{d}day";
    public static final String SENSES_CHANNEL_HOUR_COUNT = "/senses/channel/{channelId}/detail/{h}hour/{c}count";
    public static final String SENSES_CHANNEL_HOUR = "/senses/channel/{channelId}/detail/{h}hour";
    /**
     * Has the same segment count as SENSES_CHANNEL_DAY and SENSES_CHANNEL_HOUR; only the text of
     * the filled last segment differs among them.
     */
    public static final String SENSES_CHANNEL_TYPE = "/senses/channel/{channelId}/detail/{type}";
    public static final String SENSES_CHANNEL_USER = "/senses/channel/{channelId}/user/{userId}/detail";
    public static final String SENSES_CHANNEL = "/senses/channel/{channelId}/detail";

    //动弹创建接口
    public static final String SENSE_CREATE = "/sense/create";

    //动弹详情接口
    public static final String SENSE_DETAIL = "/sense/{senseId}/detail";

    /**
     * Delete, fold and pick carry no {senseId}, unlike the detail, together, sound and shared
     * paths around them.
     */
    public static final String SENSE_DELETE = "/sense/delete";

    //动弹跳弹
    public static final String SENSE_TOGETHER = "/sense/{senseId}/together";

    //动弹音波
    public static final String SENSE_SOUND = "/sense/{senseId}/sound/wave";

    //动弹转发
    public static final String SENSE_SHARED = "/sense/{senseId}/shared";

    public static final String SENSE_FOLD = "/sense/fold";

    public static final String SENSE_PICK = "/sense/pick";

    //动弹点赞接口
    public static final String SENSE_LIKE = "/sense/like";
    //动弹取消点赞接口
    public static final String SENSE_UNLIKE = "/sense/unlike";
    //动弹阅读量刷新接口
    public static final String SENSE_READ_REFRESH = "/sense/read/refresh";

    public static final String SERVICES = "/services";

    //应用配置信息存储接口
    public static final String LAZY_STATIC_APP_CONFIG = "/lazy-static/app-config-";

    /**
     * Like LAZY_STATIC_APP_CONFIG above, this ends in a hyphen and is a prefix: a suffix joins the
     * last segment name directly, so adding x gives /lazy-static/region-domestic-x.
     */
    public static final String LAZY_STATIC_AREA_DOMESTIC = "/lazy-static/region-domestic-";

    public static final String OSS_TOKEN = "/oss/token";

    //用户磁力好友推荐接口
    public static final String FRIENDSHIP = "/friendship/region/{region}/detail";

    //动弹评论热点列表展示接口
    public static final String REPLY_HOT_SENSE_LIST = "/reply/sense/{senseId}/hot/detail";

    //动弹评论列表展示接口
    public static final String REPLY_SENSE_LIST = "/reply/sense/{senseId}/detail";

    //动弹评论接口
    public static final String REPLY_SENSE = "/reply/sense";

    //动弹评论赞接口
    public static final String REPLY_PRAISE = "/reply/praise";

    //动弹评论删除接口
    public static final String REPLY_DELETE = "/reply/delete";

    //动弹评论取消赞接口
    public static final String REPLY_UNPRAISE = "/reply/unpraise";

    //动弹评论举报接口
    public static final String REPLY_INDICT = "/reply/indict";

    /**
     * Recharge has cancel, confirm and notify sub-paths under /wallet/recharge, while decharge
     * stands alone beside it.
     */
    public static final String WALLET_BALANCE = "/wallet/balance";
    public static final String WALLET_RECHARGE = "/wallet/recharge";
    public static final String WALLET_RECHARGE_CANCEL = "/wallet/recharge/cancel";
    public static final String WALLET_RECHARGE_CONFIRM = "/wallet/recharge/confirm";
    public static final String WALLET_RECHARGE_NOTIFY = "/wallet/recharge/notify";
    public static final String WALLET_DECHARGE = "/wallet/decharge";

    // 票据相关
    public static final String WALLET_BILL_LIST = "/wallet/bill/list";
    public static final String WALLET_BILL_DETAIL = "/wallet/bill/detail";

    //表情相关
    public static final String EMOTICONS = "/emoticons";
    /**
     * Single emoticon by id; the like-detail paths below split again into a _DEFAULT path and a
     * /user/{userId} path.
     */
    public static final String EMOTICON = "/emoticon/{emoticonId}/detail";
    public static final String EMOTICON_LIKE_DEFAULT = "/emoticon/like/detail";
    public static final String EMOTICON_LIKE = "/emoticon/user/{userId}/like/detail";
    public static final String EMOTICON_DO_LIKE = "/emoticon/like";
    public static final String EMOTICON_DO_UNLIKE = "/emoticon/unlike";
    public static final String EMOTICON_UPLOAD = "/emoticon/upload";

    //频道投票相关
    public static final String CHANNEL_VOTE_FIRST = RequestPathConstant.CHANNEL_VOTE + "/first/{isShown}";
    public static final String CHANNEL_VOTE = "/channel/vote";
    /**
     * The agreement paths sit under /user/agree, although they are listed with the vote paths.
     */
    public static final String AGREE_OWNER_NOTICE = "/user/agree/ownernotice";
    public static final String AGREE_OWNER_FINANCIALRISKNOTICE = "/user/agree/financialrisknotice";

    //频道成员停留时间相关
    public static final String CHANNEL_USER_STAY_DETAIL = "/channel/{channelId}/user/stay/detail";
    /**
     * The refresh path has no {channelId}, unlike the detail path above it.
     */
    public static final String CHANNEL_USER_STAY = "/channel/user/stay/refresh";
}
