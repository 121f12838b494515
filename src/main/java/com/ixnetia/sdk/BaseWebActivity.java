/*
 * Hosts the game's H5 page in an AgentWeb view and connects it to the HuosdkManager login, payment
 * and role-reporting SDK. Startup runs in this order: onCreate, the phone-state and storage
 * permission check, inits (SDK setup plus a logout listener), then getLogin once init succeeds.
 * getLogin's login callback builds the page URL with the user id and token and passes it to toUrl.
 * toUrl creates the AgentWeb view once and reuses it for every later load. Page script reaches
 * goPay and goLogin through the JavaScript object that toUrl registers, and both methods read a
 * comma-separated string by position.
 */
package com.ixnetia.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.ixnetia.initmanager.AndroidInterfaceWeb;
import com.ixnetia.initmanager.Utils.GetJsonDataUtil;
import com.ixnetia.initmanager.Utils.GsonUtils;
import com.ixnetia.initmanager.widget.WebLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 基础的WebActivity用来承载H5页面
 */
public class BaseWebActivity extends Activity implements AndroidInterfaceWeb.WebJsInterfaceCallback {

    private final String TAG = "冰狐SDK";

    private Activity mActivity;

    /**
     * agentWeb
     */
    protected AgentWeb mAgentWeb;
    /**
     * mAgentWeb承载网站的容器
     */
    private LinearLayout mLinearLayout;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;

    /**
     * Raw text of Parameter_config.json, kept only so config_gid can be read from it in onCreate.
     */
    private String json;
    /**
     * Fixed value placed in the aid path segment of the page URL built in getLogin.
     */
    private static final String aid = "361";

    HuosdkManager huosdkManager;

    /**
     * Set in getLogin before the login listener is added; loginSuccess appends the user_id and
     * token query parameters to it.
     */
    private String URL;   //部署的H5网址
    String gid;     //应用组id，从配置文件读取

    /**
     * Builds both web clients before onCreate runs, so they already exist when toUrl hands them to
     * AgentWeb.
     */
    public BaseWebActivity(){

        mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Only logs; it does not call super.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i("Info", "BaseWebActivity onPageStarted");
            }
        };

        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Left empty, so page progress is not handled here; the loading bar comes from the
            // default indicator set in toUrl.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_web);
        mLinearLayout = this.findViewById(R.id.container);

        // gid comes from the config_gid entry of this config file and later fills the gid path
        // segment of the page URL.
        json = GetJsonDataUtil.getJson(mActivity, "Parameter_config.json");
        gid = GsonUtils.getValue(json, "config_gid");

        // The prompt is skipped only when both permissions are already held; otherwise both are
        // requested with request code 1 and setup resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // 已经获得权限，可以调用相应方法

            inits();

        } else {
            // 请求获取手机状态和存储权限
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on to inits for any request code and any grant result, so SDK setup also runs after
        // a denial.
        inits();
    }

    private void inits() {
        huosdkManager = HuosdkManager.getInstance();
        // 开启后登录成功后将不会显示登陆选择界面，直接进入用户中心
        huosdkManager.setDirectLogin(false);

        huosdkManager.setFloatInitXY(0, 200);

        /**
         * 第一步：初始化SDK，初始化成功后再调用SDK的其他方法
         */
        huosdkManager.initSdk(mActivity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                // getLogin is reached only from here, so the login prompt and the page wait for a
                // successful SDK init.
                Log.d(TAG, "SDK初始化成功");

                //初始化成功后登录并加载H5
                getLogin();
            }

            @Override
            public void initError(String code, String msg) {
                // On failure nothing more runs: no login prompt is shown and no page is loaded.
                Log.d(TAG, "初始化失败 -> msg: " + msg);
            }
        });

        /**
         * 登出监听
         */
        huosdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Log.e(TAG, "登出成功，类型type=" + type + " code=" + code + " msg=" + msg);

                //这里可以获取退出类型
                if (type == 1) {
                    Toast.makeText(mActivity, "退出成功", Toast.LENGTH_SHORT).show();
                }

                // Type 2 sends an empty URL through toUrl and then reopens login; type 3 only
                // reopens login; type 1 only shows a toast.
                if (type == 2) {
                    toUrl("");
                    HuosdkManager.getInstance().showLogin(true);
                }
                if (type == 3) {
                    HuosdkManager.getInstance().showLogin(true);
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {
                Log.e(TAG, "登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
            }
        });
    }

    private void getLogin() {
        // The URL path ends in aid/361/gid/ followed by gid and a trailing slash, e.g. gid 12
        // gives a path ending aid/361/gid/12/.
        URL = "https://issue.game-portal.example/sdk/game/aid/" + aid + "/gid/" + gid + "/";

        /**
         * 第二步：显示登录界面并添加登陆监听
         */

        //启动登陆界面
        huosdkManager.showLogin(true);
        // The listener is added right after the login screen is requested; each success loads the
        // page for the user who just logged in.
        huosdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack back) {

                String userid = back.mem_id;
                String token = back.user_token;
                Log.w(TAG, "userid = " + userid);

                // Query string added after the trailing slash, e.g. mem_id 88 and token abc give
                // ?user_id=88&token=abc.
                String url = URL + "?user_id=" + userid + "&token=" + token;

                // The logged URL leaves out the token.
                Log.e(TAG, "登录成功：" + URL + "?user_id=" + userid);

                //显示浮标
                huosdkManager.showFloatView();

                toUrl(url);
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                Log.d(TAG, "登录失败 -> msg: " + msg.msg);
            }
        });

    }

    private void toUrl(String url){
        // The first call builds the AgentWeb view inside mLinearLayout and loads url. Later calls,
        // such as the logout path, reuse the same WebView and only call loadUrl, so the clients
        // and the JS object are set up once.
        if (mAgentWeb == null) {
            mAgentWeb = AgentWeb.with(mActivity)
                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//LinearLayout.LayoutParams 照用
                    .useDefaultIndicator()
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, View.NO_ID)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setWebLayout(new WebLayout(mActivity))
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗询问用户
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready()
                    .go(url);

            // Lets page audio and video start without a user tap.
            mAgentWeb.getWebCreator().getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);
            // Page script can call this object by the name slifeJsAgent. The activity is passed in
            // as the WebJsInterfaceCallback that goPay and goLogin implement.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("slifeJsAgent", new AndroidInterfaceWeb(mAgentWeb, mActivity, this));
        }else{
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
    }



    /**************************************Activity的生命周期****************************************/

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /******************************************结束****************************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both fields stay null if inits or toUrl never ran, which is why each one is checked.
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        if (huosdkManager != null) {
            huosdkManager.recycle();
        }
    }


    /****************************************回调web相关*****************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press opens a confirm dialog instead of leaving at once. Cancel only dismisses the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否退出游戏？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm finishes the activity and then ends the whole process.
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).create().show();

            // Returning without calling super skips the default back handling, so the activity
            // stays open while the dialog is shown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 支付调起
     *
     * @param para 逗号分隔的订单和角色参数
     */
    @Override
    public void goPay(String para) {
        // Fields by position: 0 order id, 1 price, 2 product id, 3 product name, 4 server id, 5
        // server name, 6 role id, 7 role name, 8 role level, 9 VIP. With fewer than ten fields,
        // list.get throws. For example, "A1,6.0,p1,Gem,s1,S1,r1,Hero,undefined,3" gives level 1
        // and VIP 3.
        final List<String> list = Arrays.asList(para.split(","));
        Log.d(TAG, "list:"+list);
        RoleInfo roleInfo = new RoleInfo();
        // Unix seconds as text, e.g. 1700000000123 ms becomes "1700000000".
        roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setParty_name("");
        roleInfo.setRole_balence(1f);
        roleInfo.setRole_id(list.get(6));
        // The texts "null" and "undefined" from page script map to level 1 and VIP 0. Any other
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        if (list.get(8).equals("null")||list.get(8).equals("undefined")){
            roleInfo.setRole_level(1);
        }else{
            roleInfo.setRole_level(Integer.parseInt(list.get(8)));
        }
        if (list.get(9).equals("null")||list.get(9).equals("undefined")){
            roleInfo.setRole_vip(0);
        }else{
            roleInfo.setRole_vip(Integer.parseInt(list.get(9)));
        }
        roleInfo.setRole_name(list.get(7));
        roleInfo.setServer_id(list.get(4));
        roleInfo.setServer_name(list.get(5));



        CustomPayParam customPayParam = new CustomPayParam();
        //订单号
        customPayParam.setCp_order_id(list.get(0));
        //订单金额
        customPayParam.setProduct_price(Float.parseFloat(list.get(1)));
        customPayParam.setProduct_count(1);
        //商品ID
        customPayParam.setProduct_id(list.get(2));
        //商品信息
        customPayParam.setProduct_name(list.get(3));
        // The product name also serves as the description.
        customPayParam.setProduct_desc(list.get(3));
        //充值的比率
        customPayParam.setExchange_rate(1);
        //充值单位
        customPayParam.setCurrency_name("金币");
        //透传参数
        customPayParam.setExt("穿透");
        //传入角色信息
        customPayParam.setRoleinfo(roleInfo);
        // 统一调起支付方法，监听返回的数据
        Log.d(TAG, "调起支付："+para);
        // Payment results are only logged; nothing is sent back to the page.
        huosdkManager.showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                Log.d(TAG, "支付成功");
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                Log.d(TAG, "支付失败 -> msg: " + paymentErrorMsg.msg);
            }
        });
    }

    /**
     * 上传角色信息
     *
     * @param para 逗号分隔的角色参数
     */
    @Override
    public void goLogin(String para) {
        // Fields by position: 0 role type, 1 server id, 2 server name, 3 role id, 4 role name, 6
        // role level, 7 VIP. At least eight fields are needed, or list.get throws.
        List<String> list = Arrays.asList(para.split(","));

        RoleInfo roleInfo = new RoleInfo();
        // Role type is parsed with no "null" or "undefined" check, so a non-numeric value throws
        // here.
        roleInfo.setRole_type(Integer.parseInt(list.get(0)));
        roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setParty_name("");
        roleInfo.setRole_balence(0f);
        roleInfo.setRole_id(list.get(3));
        // Uses the same defaults as goPay: "null" or "undefined" gives level 1 and VIP 0.
        if (list.get(6).equals("null")||list.get(6).equals("undefined")) {
            roleInfo.setRole_level(1);
        } else {
            roleInfo.setRole_level(Integer.parseInt(list.get(6)));
        }
        if (list.get(7).equals("null")||list.get(7).equals("undefined") ) {
            roleInfo.setRole_vip(0);
        } else {
            roleInfo.setRole_vip(Integer.parseInt(list.get(7)));
        }
        roleInfo.setRole_name(list.get(4));
        roleInfo.setServer_id(list.get(1));
        roleInfo.setServer_name(list.get(2));
        Log.d(TAG, "上传角色信息："+para);
        // The submit result is only logged.
        huosdkManager.setRoleInfo(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.d(TAG, "上传角色信息成功");
            }

            @Override
            public void submitFail(String msg) {
                Log.d(TAG, "上传角色信息失败 -> msg: " + msg);
            }
        });
    }

}
