/*
 * Static builders for GET requests to the app's JSON API. Each method assembles a query URL with
 * OkHttp's HttpUrl.Builder from a fixed endpoint plus the caller's arguments, and fetches the body
 * as a String through ApiUtils.get. It turns that String into a result bean with
 * ApiUtils.json2Object inside an RxJava map. It then hands the Observable and the caller's
 * CallBack to ApiUtils.toSubscribe and returns that Disposable. The class keeps no state, so the
 * methods are independent and need no particular call order.
 */
package com.selmevia.xintoutiao.net;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.bean.ApkBean;
import com.selmevia.xintoutiao.bean.BannerBean;
import com.selmevia.xintoutiao.bean.BaseBean;
import com.selmevia.xintoutiao.bean.CommoRecordBean;
import com.selmevia.xintoutiao.bean.ExchangeRecordBean;
import com.selmevia.xintoutiao.bean.HelpQueryBean;
import com.selmevia.xintoutiao.bean.InComeBean;
import com.selmevia.xintoutiao.bean.MainBean;
import com.selmevia.xintoutiao.bean.MakeMoneryBean;
import com.selmevia.xintoutiao.bean.MessageBean;
import com.selmevia.xintoutiao.bean.MyRenticeBean;
import com.selmevia.xintoutiao.bean.SchoolBean;
import com.selmevia.xintoutiao.bean.ShareChannelBean;
import com.selmevia.xintoutiao.bean.ShareChannelCountBean;
import com.selmevia.xintoutiao.bean.ShareParamBean;
import com.selmevia.xintoutiao.bean.ApprenticeBean;
import com.selmevia.xintoutiao.bean.article.ArticleDetailBean;
import com.selmevia.xintoutiao.bean.article.ArticleDetailNewBean;
import com.selmevia.xintoutiao.bean.article.ArticleShareHostBean;
import com.selmevia.xintoutiao.bean.article.ArticleTypeListBean;
import com.selmevia.xintoutiao.bean.login.BaseInfoBean;
import com.selmevia.xintoutiao.bean.login.FindMemberBean;
import com.selmevia.xintoutiao.bean.login.WxloginBean;
import com.selmevia.xintoutiao.bean.profit.PartnerBean;
import com.selmevia.xintoutiao.bean.profit.ProfitArticleBean;
import com.selmevia.xintoutiao.ui.article.ArticleListNewBean;
import com.selmevia.xintoutiao.ui.video.VideoListBean;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.HttpUrl;

/**
 * Holds only static methods and no fields. A caller picks the endpoint method, passes a CallBack
 * typed to the bean that endpoint's body is parsed into, and keeps the returned Disposable.
 */
public class NetPresenter {

    //微信登录
    public static Disposable WXLogin(String code, final CallBack<WxloginBean> callBack) {
        // Login by authorization code. A null code leaves the query empty, so the request goes to
        // the bare path. The parsed WxloginBean is the same result type that mobile_login and
        // mobile_bind_wx deliver.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/app/wxloginX.json")
                .newBuilder();
        if (code != null) {
            // addQueryParameter percent-encodes the value, so a code holding '&', '=' or '#' stays
            // one value and cannot split into extra parameters.
            builder.addQueryParameter("code", code);
        }
        String url = builder.build().toString();
        // the query carries the OAuth code, so only the path is logged
        KLog.e("------------url---------" + url.split("\\?")[0]);
        // ApiUtils.get yields the response body as a String. subscribeOn(Schedulers.io()) makes
        // RxJava perform the subscription on its io scheduler rather than on the caller's thread.
        Observable<WxloginBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, WxloginBean>() {
            @Override
            public WxloginBean apply(@NonNull String s) throws Exception {
                KLog.e("------------daying---------" + s);
                // An exception thrown by this function, including one from json2Object, is turned
                // by RxJava into an error signal on the stream instead of a returned value.
                return ApiUtils.json2Object(WxloginBean.class, s);
            }
        });
        // The Disposable from toSubscribe, which joins the stream to callBack, is the method's
        // result.
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //微信登录后绑定手机号的验证码
    public static Disposable WXAutoCode(String mobile,String usage,final CallBack<BaseInfoBean> callBack) {
        // Requests an SMS check code for the number to be bound after login. Only mobile is
        // optional. The query always ends with usage=WinnerRegister, so mobile 123 gives
        // ?mobile=123&usage=WinnerRegister.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/invitation/SendSmsCheckcode.json")
                .newBuilder();
        if (mobile != null) {
            builder.addQueryParameter("mobile", mobile);
        }
        builder.addQueryParameter("usage", "WinnerRegister");
        String url = builder.build().toString();
        Observable<BaseInfoBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BaseInfoBean>() {
            @Override
            public BaseInfoBean apply(@NonNull String s) throws Exception {
                // Prints the raw body before parsing, so a body that fails to parse can still be
                // seen in the log.
                KLog.e("lgh","-----------resp--------"+s);
                return ApiUtils.json2Object(BaseInfoBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //微信登录后绑定手机号
    public static Disposable WXBindMobile(HashMap<String, String> hashMap,final CallBack<BaseInfoBean> callBack) {
        // Registers the account with five values read from hashMap under the keys mobile,
        // checkCode, nickname, headUrl and unionid. Keys must match these strings exactly. A key
        // absent from the map gives a null value, which OkHttp writes as the bare name with no
        // '='.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/invitation/WinnerRegister.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("mobile", hashMap.get("mobile"));
        }
        // These four parameters are added in a fixed order after mobile. Order only affects the
        // URL text, since each value is looked up by key.
        builder.addQueryParameter("checkCode", hashMap.get("checkCode"));
        builder.addQueryParameter("nickname", hashMap.get("nickname"));
        builder.addQueryParameter("headUrl", hashMap.get("headUrl"));
        builder.addQueryParameter("unionid", hashMap.get("unionid"));
        // The built URL holds every value from the map, percent-encoded, in the order they were
        // added.
        String url = builder.build().toString();
        // the query carries the SMS check code, so only the path is logged
        KLog.e("--------url-------"+url.split("\\?")[0]);
        // Parses into BaseInfoBean, the same result type as the two SMS code requests, so one
        // callback type fits the whole bind flow.
        Observable<BaseInfoBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BaseInfoBean>() {
            @Override
            public BaseInfoBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(BaseInfoBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //手机验证
    public static Disposable mobile_auto_code(String mobile,final CallBack<BaseInfoBean> callBack) {
        // Builds the same request as WXAutoCode: same endpoint, optional mobile, fixed
        // usage=WinnerRegister. It differs only in not logging the response body.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/invitation/SendSmsCheckcode.json")
                .newBuilder();
        if (mobile != null) {
            builder.addQueryParameter("mobile", mobile);
        }
        builder.addQueryParameter("usage", "WinnerRegister");
        String url = builder.build().toString();
        Observable<BaseInfoBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BaseInfoBean>() {
            @Override
            public BaseInfoBean apply(@NonNull String s) throws Exception {
                // The body goes straight to json2Object with no logging, so failures here surface
                // only through the stream's error.
                return ApiUtils.json2Object(BaseInfoBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //手机号登录
    public static Disposable mobile_login(HashMap<String, String> hashMap,final CallBack<WxloginBean> callBack) {
        // Logs in with a phone number and SMS code read from hashMap under the keys mobile and
        // checkCode. The result is a WxloginBean, so callers get the same type from the phone
        // login and from WXLogin.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/app/moblieLoginX.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("mobile", hashMap.get("mobile"));
        }
        // checkCode goes after mobile. For mobile 123 and checkCode 456 the query is
        // ?mobile=123&checkCode=456.
        builder.addQueryParameter("checkCode", hashMap.get("checkCode"));
        String url = builder.build().toString();
        // the query carries the SMS check code, so only the path is logged
        KLog.e("lgh", "url："+url.split("\\?")[0]);
        Observable<WxloginBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, WxloginBean>() {
            @Override
            public WxloginBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(WxloginBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //手机号绑定微信
    public static Disposable mobile_bind_wx(HashMap<String, String> hashMap, final CallBack<WxloginBean> callBack) {
        // Only the code entry of hashMap is read. Any other entries in the map are ignored, and
        // the query holds that single parameter.
        HttpUrl.Builder builder = HttpUrl.parse("https://app.newsapp.example/app/getWeixinOAuthUserInfo.json")
                .newBuilder();
        if (hashMap != null) {
            builder.addQueryParameter("code", hashMap.get("code"));
        }
        String url = builder.build().toString();
        // the query carries the OAuth code, so only the path is logged
        KLog.e("lgh", "---请求微信绑定url---"+url.split("\\?")[0]);
        Observable<WxloginBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, WxloginBean>() {
            @Override
            public WxloginBean apply(@NonNull String s) throws Exception {
                // Logs the raw response before parsing it into WxloginBean.
                KLog.e("lgh", "---resp---"+s);
                return ApiUtils.json2Object(WxloginBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //我的信息
    public static Disposable mine_info(String memberId, final CallBack<FindMemberBean> callBack) {
        // Fetches one member's data. A null memberId omits the parameter entirely, unlike an empty
        // string, which would still be sent as memberId=.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/findMember.json")
                .newBuilder();
        if (memberId != null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        Observable<FindMemberBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, FindMemberBean>() {
            @Override
            public FindMemberBean apply(@NonNull String s) throws Exception {
                // Logs the raw body under the method's name to tell it apart from the other "resp"
                // lines.
                KLog.e("lgh", "------------mine_info-----------："+s);
                return ApiUtils.json2Object(FindMemberBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //新手教程，我的页面
    public static Disposable school(String type, final CallBack<SchoolBean> callBack) {
        // Loads the help list, filtered by type when given. A null type sends the bare endpoint
        // with no query.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/ListWinnerHelp.json")
                .newBuilder();
        if (type != null) {
            builder.addQueryParameter("type", type);
        }
        String url = builder.build().toString();
        Observable<SchoolBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, SchoolBean>() {
            @Override
            public SchoolBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(SchoolBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //帮助问答
    public static Disposable helpQuestion(final CallBack<HelpQueryBean> callBack) {
        // Takes no input. The builder gets no parameters, so every call requests the identical
        // URL.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/help.json")
                .newBuilder();
        String url = builder.build().toString();
        Observable<HelpQueryBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, HelpQueryBean>() {
            @Override
            public HelpQueryBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(HelpQueryBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //获取资讯标签
    public static Disposable ArticleType(String type, String isHot, final CallBack<ArticleTypeListBean> callBack) {
        // Each filter is checked for null on its own, so any mix can be sent. Type "1" with isHot
        // null gives ?type=1. Both null gives no query at all.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/taskClass.json")
                .newBuilder();
        if (type != null) {
            builder.addQueryParameter("type", type);
        }
        if (isHot != null) {
            builder.addQueryParameter("isHot", isHot);
        }
        String url = builder.build().toString();
        Observable<ArticleTypeListBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleTypeListBean>() {
            @Override
            public ArticleTypeListBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ArticleTypeListBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //获新闻列表
    public static Disposable ArticleList(String classId, int pageIndex, int pageSize, String memberId , String newMember,final CallBack<ArticleListNewBean> callBack) {
        // Builds a paged list request. classId is dropped only when null. pageIndex and pageSize
        // are ints turned into text with + "". memberId is added unconditionally, and a null one
        // is written as the bare name. newMember is added only when non-empty.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listNewsTask.json")
                .newBuilder();
        if (classId != null) {
            builder.addQueryParameter("classId", classId);
        }
        // Concatenating with "" converts the int to decimal text. pageIndex 2 and pageSize 20 give
        // pageIndex=2&pageSize=20, and a negative value keeps its minus sign.
        builder.addQueryParameter("pageIndex", pageIndex + "");
        builder.addQueryParameter("pageSize", pageSize + "");
        builder.addQueryParameter("memberId", memberId);
        // TextUtils.isEmpty is true for both null and "". A newMember of "" therefore sends
        // nothing, whereas an empty classId would still be sent as classId=.
        if (!TextUtils.isEmpty(newMember)) {
            builder.addQueryParameter("newMember", newMember);
        }
        String url = builder.build().toString();
        KLog.e("lgh", "url:"+url);
        Observable<ArticleListNewBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleListNewBean>() {
            @Override
            public ArticleListNewBean apply(@NonNull String s) throws Exception {
                // Logs the raw list body before parsing.
                KLog.e("lgh", "-----------ArticleList---------"+s);
                return ApiUtils.json2Object(ArticleListNewBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //文章详情
    public static Disposable article_detail(String taskId, String memberId,final CallBack<ArticleDetailNewBean> callBack){
        // Both taskId and memberId are optional and skipped when null. The body parses into
        // ArticleDetailNewBean, while the similar video_detail request parses into
        // ArticleDetailBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/newsDetails.json")
                .newBuilder();
        if (taskId != null) {
            builder.addQueryParameter("taskId", taskId);
        }
        if (memberId!=null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        KLog.e("lgh", "-------------url-----------"+url);
        Observable<ArticleDetailNewBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleDetailNewBean>() {
            @Override
            public ArticleDetailNewBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ArticleDetailNewBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //文章的推荐页
    public static Disposable article_recommend( String classId,final CallBack<ArticleListNewBean> callBack){
        // Fetches recommendations for a class, with classId skipped when null. The result type is
        // ArticleListNewBean, the same as ArticleList, so recommended items arrive in the list's
        // shape.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listNewsTaskRecommend.json")
                .newBuilder();
        if (classId!=null) {
            builder.addQueryParameter("classId", classId);
        }
        String url = builder.build().toString();
        Observable<ArticleListNewBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleListNewBean>() {
            @Override
            public ArticleListNewBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ArticleListNewBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //视频的获取
    public static Disposable Video_List(String classId, int pageIndex, int pageSize, String memberId , String newMember, final CallBack<VideoListBean> callBack) {
        // Follows ArticleList parameter for parameter, with the same null and empty rules for
        // classId, paging, memberId and newMember. It calls the video list endpoint and parses
        // into VideoListBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listVideoTask.json")
                .newBuilder();
        if (classId != null) {
            builder.addQueryParameter("classId", classId);
        }
        // Same int-to-text paging as ArticleList: pageIndex 1 and pageSize 10 become
        // pageIndex=1&pageSize=10.
        builder.addQueryParameter("pageIndex", pageIndex + "");
        builder.addQueryParameter("pageSize", pageSize + "");
        builder.addQueryParameter("memberId", memberId);
        // The empty-check again drops both null and "" for newMember.
        if (!TextUtils.isEmpty(newMember)) {
            builder.addQueryParameter("newMember", newMember);
        }
        String url = builder.build().toString();
        KLog.e("lgh", "-----------video_url---------"+url);
        Observable<VideoListBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, VideoListBean>() {
            @Override
            public VideoListBean apply(@NonNull String s) throws Exception {
                // Logs the raw video list body before parsing.
                KLog.e("lgh", "-----------Video---------"+s);
                return ApiUtils.json2Object(VideoListBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //视频的详情
    public static Disposable video_detail(String taskId, String memberId,final CallBack<ArticleDetailBean> callBack){
        // Both ids are optional. Unlike article_detail, the body is read as ArticleDetailBean, so
        // a caller switching between the two detail requests must switch the callback type too.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/videoDetails.json").newBuilder();
        if (taskId != null) {
            builder.addQueryParameter("taskId", taskId);
        }
        if (memberId!=null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        KLog.e("lgh", "-------------url-----------"+url);
        Observable<ArticleDetailBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleDetailBean>() {
            @Override
            public ArticleDetailBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ArticleDetailBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //视频的推荐
    public static Disposable video_recommend( String classId,final CallBack<VideoListBean> callBack){
        // Returns VideoListBean, the same type as Video_List, so recommended videos arrive in the
        // video list's shape.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listVideoTaskRecommend.json").newBuilder();
        if (classId!=null) {
            builder.addQueryParameter("classId", classId);
        }
        String url = builder.build().toString();
        KLog.e("------------video_recommend------------"+url);
        Observable<VideoListBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, VideoListBean>() {
            @Override
            public VideoListBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(VideoListBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //通过哪个渠道分享的
    public static Disposable article_share(String domain, String memberId ,String shareChannel, final CallBack<MainBean> callBack){
        // Records the channel used for a share. Each of the three arguments is added only when
        // non-null. The result parses into MainBean, unlike share_Channel, which calls a
        // setShareChannel.json under /app/ and parses ShareChannelCountBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/setShareChannel.json")
                .newBuilder();
        if (domain != null) {
            builder.addQueryParameter("domian", domain);
        }
        if (shareChannel!=null) {
            builder.addQueryParameter("shareChannel", shareChannel);
        }
        if (memberId!=null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        Observable<MainBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, MainBean>() {
            @Override
            public MainBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(MainBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //获取分享的域名
    public static Disposable share_host(HashMap<String, String> hashMap,final CallBack<ArticleShareHostBean> callBack){
        // Reads the share domain for a resource. The values come from hashMap under the keys type
        // and resId.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/getShareDomain.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("type", hashMap.get("type"));
        }
        builder.addQueryParameter("resId", hashMap.get("resId"));
        String url = builder.build().toString();
        Observable<ArticleShareHostBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleShareHostBean>() {
            @Override
            public ArticleShareHostBean apply(@NonNull String s) throws Exception {
                // Logs the raw domain body before parsing.
                KLog.e("lgh", "-------"+s);
                return ApiUtils.json2Object(ArticleShareHostBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //获取分享的短链接
    public static Disposable share_domain(HashMap<String, String> hashMap,final CallBack<ArticleShareHostBean> callBack){
        // Asks for a short URL for the value under the key path. Because addQueryParameter encodes
        // '&', '=' and '#', a path carrying its own query stays a single parameter value.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/getShortUrl.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("type", hashMap.get("type"));
        }
        builder.addQueryParameter("path", hashMap.get("path"));
        String url = builder.build().toString();
        KLog.e("lgh","share_domain："+url);
        Observable<ArticleShareHostBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ArticleShareHostBean>() {
            @Override
            public ArticleShareHostBean apply(@NonNull String s) throws Exception {
                // Logs the raw short-link body before parsing.
                KLog.e("lgh", "-------share_domain------"+s);
                return ApiUtils.json2Object(ArticleShareHostBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //徒弟分享
    public static Disposable pupil_share(HashMap<String, String> hashMap, final CallBack<MainBean> callBack){
        // Sends the keys memberId and account from hashMap and parses the reply into MainBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/w/shareMember.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("memberId", hashMap.get("memberId"));
        }
        builder.addQueryParameter("account", hashMap.get("account"));
        String url = builder.build().toString();
        Observable<MainBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, MainBean>() {
            @Override
            public MainBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(MainBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //收益明细
    public static Disposable profit(String memberId,String type, final CallBack<ProfitArticleBean> callBack){
        // Both memberId and type are added with no null check. A null one is written as a bare
        // parameter name, so the query always carries both names.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/listWinnerEarning.json")
                .newBuilder();
        builder.addQueryParameter("memberId",memberId);
        builder.addQueryParameter("type", type);
        String url = builder.build().toString();
        Observable<ProfitArticleBean> deliver =ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ProfitArticleBean>() {
            @Override
            public ProfitArticleBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ProfitArticleBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //我的徒弟
    public static Disposable myApprentice(String memberId, final CallBack<MyRenticeBean> callBack){
        // Lists members under the given memberId. The id is added unconditionally.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listWinnerMemberByParentId.json")
                .newBuilder();
        builder.addQueryParameter("memberId",memberId);
        String url = builder.build().toString();
        Observable<MyRenticeBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, MyRenticeBean>() {
            @Override
            public MyRenticeBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(MyRenticeBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //看看有没有徒弟
    public static Disposable apprentice(String memberId,final CallBack<ApprenticeBean> callBack){
        // Sends only memberId, unconditionally, and reads the reply as ApprenticeBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/apprentice.json")
                .newBuilder();
        builder.addQueryParameter("memberId",memberId);
        String url = builder.build().toString();
        Observable<ApprenticeBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ApprenticeBean>() {
            @Override
            public ApprenticeBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ApprenticeBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //合伙人
    public static Disposable profit_partner(String memberId,String type, final CallBack<PartnerBean> callBack){
        // Same two-parameter form as profit, memberId then type, both unconditional. The result
        // parses into PartnerBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/listWinnerMemberExtByParentId.json")
                .newBuilder();
        builder.addQueryParameter("memberId",memberId);
        builder.addQueryParameter("type", type);
        String url = builder.build().toString();
        Observable<PartnerBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, PartnerBean>() {
            @Override
            public PartnerBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(PartnerBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //提现记录
    public static Disposable withdrawal_record(String memberId, String status,int pageIndex,int pageSize,final CallBack<ExchangeRecordBean> callBack){
        // Paged record query. memberId is always present, status only when non-null, and the
        // paging ints become text. memberId 7, status null, page 1 of 10 gives
        // ?memberId=7&pageIndex=1&pageSize=10.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/listWinnerMemberWithdraw.json")
                .newBuilder();
        builder.addQueryParameter("memberId",memberId);
        if (status!=null) {
            builder.addQueryParameter("status", status);
        }
        builder.addQueryParameter("pageIndex", pageIndex+"");
        builder.addQueryParameter("pageSize", pageSize+"");

        String url = builder.build().toString();
        Observable<ExchangeRecordBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ExchangeRecordBean>() {
            @Override
            public ExchangeRecordBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(ExchangeRecordBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //提现
    public static Disposable withdrawal(String memberId,String earning, final CallBack<BaseBean> callBack){
        // Both values are optional and sent as given. earning is a String, so its formatting is
        // left to the caller: "10.50" goes out as earning=10.50 unchanged. saveWinnerWithdraw
        // sends the same two names to /xttapp/saveWinnerWithdraw.json.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/saveWinnerWithdraw.json")
                .newBuilder();
        if (memberId != null) {
            builder.addQueryParameter("memberId", memberId);
        }
        if (earning!=null){
            builder.addQueryParameter("earning",earning);
        }
        String url = builder.build().toString();
        Observable<BaseBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BaseBean>() {
            @Override
            public BaseBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(BaseBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //分享的渠道
    public static Disposable shareChannel(final CallBack<ShareChannelBean> callBack){
        // Takes no caller input. The query is fixed at status=1, so every call requests the same
        // URL.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listShareChannel.json")
                .newBuilder();
        builder.addQueryParameter("status","1");
        String url = builder.build().toString();
        Observable<ShareChannelBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ShareChannelBean>() {
            @Override
            public ShareChannelBean apply(@NonNull String s) throws Exception {
                // Logs the raw channel list body before parsing.
                KLog.e("lgh", "-------333------"+s);
                return ApiUtils.json2Object(ShareChannelBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //每日赚钱
    public static Disposable makeMoney(String memberId,final CallBack<MakeMoneryBean> callBack){
        // Fetches the daily data for a member, skipping memberId when null.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/daily.json")
                .newBuilder();
        if (memberId != null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        Observable<MakeMoneryBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, MakeMoneryBean>() {
            @Override
            public MakeMoneryBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(MakeMoneryBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //系统消息
    public static Disposable system_message(String memberId,final CallBack<MessageBean> callBack){
        // Loads notifications for memberId, which is sent only when non-null. census_message
        // targets a different endpoint with the same parameter.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/findWinnerSysNotifySendObject.json")
                .newBuilder();
        if (memberId != null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        Observable<MessageBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, MessageBean>() {
            @Override
            public MessageBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(MessageBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //系统消息统计
    public static Disposable census_message(String memberId,final CallBack<String> callBack){
        // Same memberId handling as system_message. json2Object is asked for String.class rather
        // than a bean, which is why callBack is typed CallBack<String>.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/updateWinnerSysNotify.json")
                .newBuilder();
        if (memberId != null) {
            builder.addQueryParameter("memberId", memberId);
        }
        String url = builder.build().toString();
        Observable<String> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(String.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver, callBack);
    }

    //版本更新
    public static Disposable version_upData(final CallBack<ApkBean> callBack){
        // Takes no input and adds no parameters. The reply is read as ApkBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/version.json")
                .newBuilder();
        String url = builder.build().toString();
        KLog.e("lgh","url:"+url);
        Observable<ApkBean> deliver =ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ApkBean>() {
            @Override
            public ApkBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh","url:"+s);
                return ApiUtils.json2Object(ApkBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //分享的渠道
    public static Disposable share_Channel(HashMap<String, String> hashMap, final CallBack<ShareChannelCountBean> callBack){
        // Sends the keys memberId and shareChannel from hashMap. Unlike article_share, it has no
        // domain value and parses into ShareChannelCountBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/setShareChannel.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("memberId", hashMap.get("memberId"));
        }
        builder.addQueryParameter("shareChannel", hashMap.get("shareChannel"));
        String url = builder.build().toString();
        Observable<ShareChannelCountBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ShareChannelCountBean>() {
            @Override
            public ShareChannelCountBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(ShareChannelCountBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //保存应用渠道
    public static Disposable save_Channel(HashMap<String, String> hashMap, final CallBack<ShareChannelCountBean> callBack){
        // Sends the keys memberId and appChannel from hashMap. It shares its result type
        // ShareChannelCountBean with share_Channel, so one callback type can serve both.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/saveMemberBaseChannel.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("memberId", hashMap.get("memberId"));
        }
        builder.addQueryParameter("appChannel", hashMap.get("appChannel"));
        String url = builder.build().toString();
        KLog.e("lgh","-------url------"+url);
        Observable<ShareChannelCountBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ShareChannelCountBean>() {
            @Override
            public ShareChannelCountBean apply(@NonNull String s) throws Exception {
                // Logs the raw body under the method's name before parsing.
                KLog.e("lgh", "-------save_Channel------"+s);
                return ApiUtils.json2Object(ShareChannelCountBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //获取分享参数
    public static Disposable getShareParameter(HashMap<String, String> hashMap,final CallBack<ShareParamBean> callBack){
        // Collects four values from hashMap under the keys domainType, domainResId, urlType and
        // urlPath. This joins the inputs that share_host (type, resId) and share_domain (type,
        // path) take separately into one request.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/getShareParameter.json")
                .newBuilder();
        if (null != hashMap) {
            builder.addQueryParameter("domainType", hashMap.get("domainType"));
        }
        builder.addQueryParameter("domainResId", hashMap.get("domainResId"));
        builder.addQueryParameter("urlType", hashMap.get("urlType"));
        builder.addQueryParameter("urlPath", hashMap.get("urlPath"));
        String url = builder.build().toString();
        KLog.e("lgh","-------url------"+url);
        Observable<ShareParamBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ShareParamBean>() {
            @Override
            public ShareParamBean apply(@NonNull String s) throws Exception {
                // Logs the raw parameter body before parsing into ShareParamBean.
                KLog.e("lgh", "-------getShareParameter------"+s);
                return ApiUtils.json2Object(ShareParamBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //获取广告
    public static Disposable get_Banner(String memberId,final CallBack<BannerBean> callBack){
        // Fetches banners, adding memberId only when non-null.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/app/getBanner.json")
                .newBuilder();
        if (memberId!=null){
            builder.addQueryParameter("memberId",memberId);
        }
        String url = builder.build().toString();
        Observable<BannerBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BannerBean>() {
            @Override
            public BannerBean apply(@NonNull String s) throws Exception {
                return ApiUtils.json2Object(BannerBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //收入统计
    public static Disposable getInComeData(String memberId,final CallBack<InComeBean> callBack){
        // Fetches earnings totals for memberId, which is skipped when null, and logs the raw body.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/earnings.json")
                .newBuilder();
        if (memberId!=null){
            builder.addQueryParameter("memberId",memberId);
        }
        String url = builder.build().toString();
        Observable<InComeBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, InComeBean>() {
            @Override
            public InComeBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(InComeBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //保存提现记录
    public static Disposable saveWinnerWithdraw(String memberId,String earning,final CallBack<BaseBean> callBack){
        // Same optional memberId and earning as withdrawal, each added only when non-null. It
        // posts to the /xttapp/ path and parses into BaseBean.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/saveWinnerWithdraw.json")
                .newBuilder();
        if (memberId!=null){
            builder.addQueryParameter("memberId",memberId);
        }
        if (earning!=null){
            builder.addQueryParameter("earning",earning);
        }
        String url = builder.build().toString();
        Observable<BaseBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, BaseBean>() {
            @Override
            public BaseBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(BaseBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }

    //提现列表
    public static Disposable getListWithdraw(String memberId,final CallBack<CommoRecordBean> callBack){
        // Lists withdrawals for memberId, skipped when null. The body is parsed into
        // CommoRecordBean, not the ExchangeRecordBean used by withdrawal_record.
        HttpUrl.Builder builder = HttpUrl.parse("http://app.newsapp.example/xttapp/listWithdraw.json")
                .newBuilder();
        if (memberId!=null){
            builder.addQueryParameter("memberId",memberId);
        }
        String url = builder.build().toString();
        Observable<CommoRecordBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, CommoRecordBean>() {
            @Override
            public CommoRecordBean apply(@NonNull String s) throws Exception {
                KLog.e("lgh", "-------resp------"+s);
                return ApiUtils.json2Object(CommoRecordBean.class, s);
            }
        });
        return ApiUtils.toSubscribe(deliver,callBack);
    }
}
