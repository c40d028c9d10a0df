/*
 * Plays WeChat's side of a login: answer packs an SDK response into a bundle and sends it through
 * the SDK's MMessageActV2 channel to the app's entry activity, and answerAuth fills in a SendAuth
 * response. Tests tap the WeChat button, check the auth request that went out, and then answer it.
 * As the assertions show, the test server derives openid and unionid from the code with the
 * prefixes wxo_ and wxu_. A first login goes on to phone binding and then profile completion,
 * while a denial or an empty code leaves the user logged out.
 */
package com.pelvavo.ishow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavo.ishow.baselibrary.LoginManager;
import com.pelvavo.ishow.ui.login.LoginActivity;
import com.pelvavo.ishow.ui.main.MainActivity;
import com.pelvavo.ishow.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ishowstub.server.ServerData;

public class WxLoginTest extends AppTest {
    /** WeChat answers the app's auth request: it starts the app's WXEntryActivity with the response, as its SDK channel does. */
    static WXEntryActivity answerAuth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Returns the entry activity that the response started, so callers can check that it
        // finished.
        return answer(resp, WXEntryActivity.class);
    }

    /** Hands a WeChat response to the app's entry activity through the SDK's own channel, as the WeChat app does. */
    static <T extends android.app.Activity> T answer(com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<T> target) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = target.getName();
        // The content names the app id, marking the message as a response to this app.
        args.content = "weixin://sendresp?appid=" + com.pelvavo.ishow.wxapi.WxManager.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token key is set in the bundle alongside the response fields.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns true once the start of the target activity has been requested.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return next(target);
    }

    @Test
    public void firstWeChatLoginExchangesCodeAndBindsPhone() {
        LoginActivity login = LoginTest.openLogin();
        tap(login.findViewById(R.id.layout_wx));
        Intent toWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The auth request is addressed to the WeChat package and asks for the userinfo scope.
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWx.getStringExtra("_wxapi_sendauth_req_scope"));

        // nanoTime makes a fresh code on each run, so the derived openid is new and the login is a
        // first one.
        String code = "c" + System.nanoTime();
        // The entry activity finishes itself after passing the response on.
        assertTrue(answerAuth(BaseResp.ErrCode.ERR_OK, code).isFinishing());
        TextView title = login.findViewById(R.id.tv_title);
        waitFor(() -> "绑定手机".equals(title.getText().toString()));
        // The openid is stored before the phone is bound.
        assertEquals("wxo_" + code, LoginManager.getInstance().getWxOpenId());

        String mobile = LoginTest.newMobile();
        ((EditText) login.findViewById(R.id.et_password)).setText(LoginTest.requestCode(login, mobile));
        tap(login.findViewById(R.id.iv_priv));
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "完善资料".equals(title.getText().toString()));
        JsonObject user = ServerData.userByMobile(server, mobile);
        // Binding the phone stores the unionid on the new user.
        assertEquals("wxu_" + code, user.get("wxUnionId").getAsString());
        assertEquals(user.get("userIdCode").getAsString(), LoginManager.getInstance().getUserIdCode());
        assertEquals(user.get("nickname").getAsString(), ((EditText) login.findViewById(R.id.et_nickname)).getText().toString());
        // The same button now submits the completed profile.
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
    }

    @Test
    public void deniedOrCodelessAnswerDoesNotLogIn() {
        LoginActivity login = LoginTest.openLogin();
        tap(login.findViewById(R.id.layout_wx));
        answerAuth(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // A denial is handled with a toast, without an exchange with the server.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // The OAuth server refuses an empty code: it answers without openid/unionid.
        answerAuth(BaseResp.ErrCode.ERR_OK, "");
        // This toast follows the server's answer, so the test waits for it.
        waitFor(() -> "登录失败 授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.getInstance().isLogined());
        // The login screen stays open for another try.
        assertFalse(login.isFinishing());
    }
}
