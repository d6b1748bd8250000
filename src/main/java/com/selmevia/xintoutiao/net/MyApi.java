/*
 * Holds the app's server endpoints as public static String constants, with no methods or state.
 * Most are paths beginning with a slash and carrying no host, while HOST, WEB_FEEDBACK and QR_URL
 * are full addresses and DEFAULT_URL is built from HOST. WEB_FEEDBACK ends with an empty memberId
 * query parameter, so text appended to it becomes that parameter's value. All are compile-time
 * constants that the compiler copies into classes using them, so those classes need recompiling
 * when a value changes. Some pairs hold identical paths, such as URL_MOBILE_AUTO_CODE and
 * URL_WX_AUTO_CODE, or URL_WX_BIND_MOBILE and URL_MOBILE_BIND_WX.
 */
package com.selmevia.xintoutiao.net;

/**
 * API url address list, Convenient unified management and use
 */

public class MyApi {
    // api 服务器地址
    public static final String HOST = "http://app.xintoutiao.example";
    // 获取微信信息的地址
    public static final String URL_GET_WX_INFO = "/app/getWeixinOAuthUserInfo.json";
    // 自己和好友的 基本信息
    public static final String URL_MINE_INFO = "/xttapp/findMember.json";
    // 获取短信验证码
    public static final String URL_MOBILE_AUTO_CODE = "/invitation/SendSmsCheckcode.json";

    //收徒
    public static final String URL_LISTSHARECHANNEL = "/xttapp/listShareChannel.json";
    // 微信登录
    public static final String URL_WX_LOGIN = "/app/wxloginX.json";
    // 手机号登录
    public static final String URL_MOBILE_LOGIN = "/app/moblieLoginX.json";
    // 日常任务列表地址
    public static final String URL_DAILY = "/app/daily.json";
    // 学校地址
    public static final String URL_SCHOOL = "/app/ListWinnerHelp.json";
    // H5 反馈
    public static final String WEB_FEEDBACK = "http://app.xintoutiao.example/chat/28/index.jhtml?memberId=";
    // H5 邀学徒
    public static final String URL_PUPIL_SHARE = "/w/shareMember.json";
    // 任务之获取视频文章分类
    public static final String URL_ARTICLE_TYPE = "/xttapp/taskClass.json";
    // 任务之文章列表
    public static final String URL_ARTICLE_LIST = "/xttapp/listNewsTask.json";
    // 任务之文章详情
    public static final String URL_ARTICLE_DETAIL = "/xttapp/newsDetails.json";
    // 任务之文章推荐
    public static final String URL_ARTICLE_RECOMMEND = "/xttapp/listNewsTaskRecommend.json";
    // 任务之文章分享
    public static final String URL_ARTICLE_SHARE = "/xttapp/setShareChannel.json";
    // 任务之视频列表
    public static final String URL_LIST_VIDEOTASK = "/xttapp/listVideoTask.json";
    // 任务之视频推荐
    public static final String URL_VIDEO_RECOMMEND = "/xttapp/listVideoTaskRecommend.json";
    // 任务之视频详情
    public static final String URL_VIDEO_DETAIL = "/xttapp/videoDetails.json";
    // 获取设置分享链接回调的 host
    public static final String URL_SHARE_HOST = "/app/getShareDomain.json";
    // 设置分享链接回调
    public static final String URL_SHARE_DOMAIN = "/app/getShortUrl.json";

    // 默认头像图片
    public static final String DEFAULT_URL = HOST + "/resource/common/images/user.jpg";
    // 获取个人收益
    public static final String URL_PROFIT = "/app/listWinnerEarning.json";
    // 获取合伙人收益列表
    public static final String URL_PROFIT_PARTNER = "/app/listWinnerMemberExtByParentId.json";
    // 获取提现列表
    public static final String URL_WITHDRAWAL_RECORD = "/app/listWinnerMemberWithdraw.json";
    // 申请提现
    public static final String URL_WITHDRAWAL = "/app/saveWinnerWithdraw.json";
    //微信白名单登录
    public static final String URL_WX_BIND_MOBILE = "/invitation/WinnerRegister.json";
    //微信白名单登录 获取验证码
    public static final String URL_WX_AUTO_CODE = "/invitation/SendSmsCheckcode.json";
    //手机号白名单登录
    public static final String URL_MOBILE_BIND_WX = "/invitation/WinnerRegister.json";
    //版本更新
    public static final String VERSION_UPDATA ="/xttapp/version.json";
    //邀学徒
    public static final String SAVE_WINNERMEMBER="/xttapp/saveMemberBaseChannel.json";
    //获取微信二维码
    public static final String QR_URL="http://app.xintoutiao.example/user_imgs/xlzyhzs.jpg";
    //收益明细
    public static final String EARNINGS="/xttapp/earnings.json";
    //帮助
    public static final String HELP="/xttapp/help.json";
    //徒弟
    public static final String APPRENTICE="/xttapp/apprentice.json";
    /**
     * Holds the same string as MY_PARENT_INFO, so both names reach one endpoint. Editing one
     * constant leaves the other unchanged.
     */
    public static final String URL_APPRENTICE="/xttapp/listWinnerMemberByParentId.json";
    /**
     * This is a different path from URL_WITHDRAWAL_RECORD, which sits under /app and uses another
     * file name.
     */
    public static final String LISTWITHDRAW="/xttapp/listWithdraw.json";
    /**
     * Same file name as URL_WITHDRAWAL but under /xttapp instead of /app, so these two constants
     * name different endpoints.
     */
    public static final String SAVEWINNERWITHDRAW="/xttapp/saveWinnerWithdraw.json";
    //收徒
    public static final String SHARE_CHANNEL="/app/setShareChannel.json";

    /**
     * Like most entries here, this is a relative path with no host part.
     */
    public static final String GET_BANNER = "/app/getBanner.json";
    /**
     * Uses the /app prefix, as URL_SHARE_HOST and URL_SHARE_DOMAIN do, rather than /xttapp.
     */
    public static final String SETSHAREPARMETER = "/app/getShareParameter.json";
    //轮播消息
    public static final String CENSUS_MESSAGE="/app/updateWinnerSysNotify.json";
    //系统消息
    public static final String SYSTEM_MESSAGE="/app/findWinnerSysNotifySendObject.json";
    /**
     * Equal to URL_APPRENTICE, so requests through either name go to the same path.
     */
    public static final String MY_PARENT_INFO="/xttapp/listWinnerMemberByParentId.json";
}
