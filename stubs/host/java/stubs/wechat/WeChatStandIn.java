package stubs.wechat;

// Stand-in for the WeChat app (com.tencent.mm), which is not rebuilt: the open SDK sees it installed,
// the requests the app sends it are read from the started intents, and a sign-in is answered with a code.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Plays WeChat's part in tests and runs.
 * <ul>
 * <li>{@link #install(Application)}: a package entry for com.tencent.mm, which is all the SDK checks when
 * the app creates its API without signature checking.</li>
 * <li>{@link #takeRequest()}: the next started intent, if it goes to WeChat (SDK requests go to WeChat's
 * entry activity, image shares to its share screen). {@link #lastRequestType()}, {@link #lastShare()},
 * {@link #lastImage()}, {@link #lastAppId()} take a pending one first, then read the last one taken.</li>
 * <li>{@link #answerAuth(Context, String)}: answers the last sign-in request the way WeChat does, with the
 * SDK's own message classes (so the checksum is right), by starting the app's wxapi.WXEntryActivity.</li>
 * </ul>
 */
public final class WeChatStandIn {

    public static final String PACKAGE = "com.tencent.mm";
    /** Token the SDK's handleIntent expects on intents that come from WeChat. */
    private static final String TOKEN_KEY = "wx_token_key";
    private static final String TOKEN = "com.tencent.mm.openapi.token";

    private static Intent lastRequest;
    /** The application lastRequest belongs to (Robolectric makes a new one for each test). */
    private static Application owner;

    private WeChatStandIn() {
    }

    /** Makes WeChat look installed to the app's package manager; forgets earlier requests. */
    public static void install(Application application) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "8.0.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(application.getPackageManager()).installPackage(info);
        lastRequest = null;
        owner = application;
    }

    /**
     * Takes the next started intent if it is addressed to WeChat and keeps it as the last request;
     * otherwise leaves the started intents as they are and returns null.
     */
    public static Intent takeRequest() {
        if (owner != RuntimeEnvironment.getApplication()) {
            lastRequest = null;
            owner = RuntimeEnvironment.getApplication();
        }
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = application.peekNextStartedActivity();
        if (next == null || next.getComponent() == null || !PACKAGE.equals(next.getComponent().getPackageName())) {
            return null;
        }
        lastRequest = application.getNextStartedActivity();
        return lastRequest;
    }

    /** "auth" (SendAuth), "share" (SendMessageToWX), "image" (ACTION_SEND image), another SDK type number, or null. */
    public static String lastRequestType() {
        Intent request = request();
        if (request == null) {
            return null;
        }
        if (Intent.ACTION_SEND.equals(request.getAction())) {
            return "image";
        }
        int type = request.getIntExtra("_wxapi_command_type", 0);
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            return "auth";
        }
        if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            return "share";
        }
        return String.valueOf(type);
    }

    /** The last share request as the SDK wrote it (scene, message title/description, webpage url), or null. */
    public static SendMessageToWX.Req lastShare() {
        if (!"share".equals(lastRequestType())) {
            return null;
        }
        return new SendMessageToWX.Req(lastRequest.getExtras());
    }

    /** The image of the last ACTION_SEND share, or null. */
    public static Uri lastImage() {
        if (!"image".equals(lastRequestType())) {
            return null;
        }
        return lastRequest.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** The app id the app sent its last SDK request under (from "weixin://...?appid=..."), or null. */
    public static String lastAppId() {
        Intent request = request();
        String content = request == null ? null : request.getStringExtra("_mmessage_content");
        if (content == null || !content.contains("appid=")) {
            return null;
        }
        return content.substring(content.indexOf("appid=") + "appid=".length());
    }

    /**
     * Grants the last sign-in request with the given code: sends a SendAuth.Resp back to the requesting
     * app's .wxapi.WXEntryActivity through the SDK's channel, then starts that activity with the intent
     * (created, started, resumed). Returns it.
     */
    public static Activity answerAuth(Context from, String code) {
        if (!"auth".equals(lastRequestType())) {
            throw new IllegalStateException("no sign-in request was sent to WeChat");
        }
        SendAuth.Req req = new SendAuth.Req(lastRequest.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(TOKEN_KEY, TOKEN);

        String appPackage = lastRequest.getStringExtra("_mmessage_appPackage");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = appPackage + ".wxapi.WXEntryActivity";
        args.content = lastRequest.getStringExtra("_mmessage_content");
        args.bundle = bundle;
        args.launchMode = 1;
        if (!MMessageActV2.send(from, args)) {
            throw new IllegalStateException("the SDK did not send the answer");
        }

        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> entry = Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(entry, answer).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app has no " + args.targetClassName, e);
        }
    }

    /** Takes a pending WeChat request if there is one, then gives the last request taken. */
    private static Intent request() {
        takeRequest();
        return lastRequest;
    }
}
