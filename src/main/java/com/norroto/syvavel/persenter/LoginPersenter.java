/*
 * Validates account input taken from Android EditText fields or plain strings, sends it through a
 * LoginModel request, and parses each JSON reply with Gson into a typed bean that goes to a view
 * callback. Every constructor stores the Context, creates its own LoginModel and sets only the
 * view fields it receives, so every other view field stays null. Each action method must therefore
 * be called on an instance built with the constructor that supplies its view. A local validation
 * failure shows a toast through the inherited showToast, and in register, ForgetPwd, login and
 * login_yanzheng it also reaches the view's onFailure with an empty code. Network failures pass
 * the model's message and code through unchanged.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norroto.syvavel.View.AboutUsView;
import com.norroto.syvavel.View.AmendHeanView;
import com.norroto.syvavel.View.AmendNameView;
import com.norroto.syvavel.View.AmendPwdView;
import com.norroto.syvavel.View.BindPhoneView;
import com.norroto.syvavel.View.DefaultHeadView;
import com.norroto.syvavel.View.FeedBackView;
import com.norroto.syvavel.View.ForgetPwdView;
import com.norroto.syvavel.View.GetMyInfoView;
import com.norroto.syvavel.View.LoginView;
import com.norroto.syvavel.View.OutLoginView;
import com.norroto.syvavel.View.RegisterView;
import com.norroto.syvavel.View.WXLogView;
import com.norroto.syvavel.View.WXLogViewB;
import com.norroto.syvavel.bean.AboutUsBean;
import com.norroto.syvavel.bean.AmendHeadBean;
import com.norroto.syvavel.bean.AmendNameBean;
import com.norroto.syvavel.bean.AmendPwdBean;
import com.norroto.syvavel.bean.BindPhoneBean;
import com.norroto.syvavel.bean.DefaultHeadBean;
import com.norroto.syvavel.bean.FeedBackBean;
import com.norroto.syvavel.bean.ForgetPwdBean;
import com.norroto.syvavel.bean.LoginBean;
import com.norroto.syvavel.bean.MyInfoBean;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.bean.RegisterBean;
import com.norroto.syvavel.bean.WXBeen;
import com.norroto.syvavel.bean.WXBeenB;
import com.norroto.syvavel.model.LoginModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ComCheckhelper;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class LoginPersenter extends AppUtil{
    /**
     * One field per screen callback. Only the fields passed to the chosen constructor are
     * non-null; the callbacks dereference them without checks.
     */
    RegisterView registerView;
    LoginView loginView;
    WXLogView wxLogView;
    WXLogViewB wxLogViewB;
    FeedBackView feedBackView;
    AmendPwdView amendPwdView;
    OutLoginView outLoginView;
    GetMyInfoView getMyInfoView;
    ForgetPwdView forgetPwdView;
    AmendNameView amendNameView;
    AmendHeanView amendHeanView;
    DefaultHeadView defaultHeadView;
    AboutUsView aboutUsView;
    BindPhoneView bindPhoneView;
    /**
     * Created by every constructor and used for every request this class makes.
     */
    LoginModel loginModel;

    /**
     * Used for toasts and to build the LoginModel.
     */
    Context context;

    /**
     * Registration constructor: only registerView is set, so register is the only method whose
     * callbacks have a view to reach.
     */
    public LoginPersenter(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
        loginModel = new LoginModel(context);
    }

    /**
     * Checks run in order and the first failure stops the rest: trimmed phone length exactly 11,
     * trimmed code length exactly 6, password accepted by ComCheckhelper.isCorrectUserPwd, then
     * repeat equal to first after trimming. trim only strips the ends, so " 13800138000 " passes
     * as 11 characters, while "138 0013 8000" counts 13 and fails. The request sends only openId,
     * unionid, nickName, headImg and the trimmed edit_FlockOnlyNo text; the phone, code and
     * password fields are validated here but not forwarded.
     */
    public void register(String openId, String unionid, String nickName, String headImg, EditText edit_phone, EditText edit_code, EditText edit_first_pwd, EditText edit_rep_pwd, EditText edit_FlockOnlyNo) {
        if (edit_phone.getText().toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
            registerView.onFailure("请输入正确的手机号码", "");
        } else if (edit_code.getText().toString().trim().length() != 6) {
            showToast(context, "请输入正确的验证码");
            registerView.onFailure("请输入正确的验证码", "");
        } else if (!ComCheckhelper.isCorrectUserPwd(edit_first_pwd.getText().toString().trim())) {
            showToast(context, "请的输入正确的密码");
            registerView.onFailure("请的输入正确的密码", "");
        } else if (!edit_first_pwd.getText().toString().trim().equals(edit_rep_pwd.getText().toString().trim())) {
            showToast(context, "两次密码输入不同");
            registerView.onFailure("两次密码输入不同", "");
        } else {
            loginModel.registerPost(openId, unionid, nickName, headImg, edit_FlockOnlyNo.getText().toString().trim(), new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    LogUtil.i(responseString);
                    // Gson throws on malformed JSON, so registerView.onSuccess runs only when the
                    // reply parses into a RegisterBean.
                    RegisterBean bean = new Gson().fromJson(responseString, RegisterBean.class);
                    registerView.onSuccess(bean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    registerView.onFailure(messager, code);
                }
            });
        }

    }

    /**
     * Logout constructor: only outLoginView is set.
     */
    public LoginPersenter(Context context, OutLoginView outLoginView) {
        this.context = context;
        this.outLoginView = outLoginView;
        loginModel = new LoginModel(context);
    }

    /**
     * No local checks; the request is sent at once and its result goes to outLoginView.
     */
    public void outlogin() {
        loginModel.outloginPost(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                OutLoginBean bean = new Gson().fromJson(responseString, OutLoginBean.class);
                outLoginView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
                outLoginView.onFailure(messager, code);
            }
        });
    }

    /**
     * The second view is stored in outLoginView, which amendpwd never calls, so only amendPwdView
     * receives results here.
     */
    public LoginPersenter(Context context, AmendPwdView amendPwdView,OutLoginView loginView) {
        this.context = context;
        this.amendPwdView = amendPwdView;
        this.outLoginView = loginView;
        loginModel = new LoginModel(context);
    }

    /**
     * The strength check uses the oldPwd argument, while the match check compares the trimmed new
     * and repeat EditTexts. The request then sends the oldPwd and newPwd arguments, so the caller
     * must pass strings that agree with those fields. Local failures only show a toast;
     * amendPwdView hears nothing until a request is made.
     */
    public void amendpwd(String oldPwd, String newPwd, EditText edit_first_old_wd, EditText edit_first_new_wd, EditText edit_rep_wd) {
        if (!ComCheckhelper.isCorrectUserPwd(oldPwd)) {
            showToast(context, "请输入正确的密码");
        } else if (!edit_first_new_wd.getText().toString().trim().equals(edit_rep_wd.getText().toString().trim())) {
            showToast(context, "两次密码输入不同");
        } else if (!ComCheckhelper.isCorrectUserPwd(newPwd)) {
            showToast(context, "新密码过短");
        } else {
            loginModel.amendpwdPost(oldPwd, newPwd, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    LogUtil.i(responseString);
                    AmendPwdBean amendPwdBean = new Gson().fromJson(responseString, AmendPwdBean.class);
                    amendPwdView.onSuccess(amendPwdBean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    amendPwdView.onFailure(messager, code);
                }
            });
        }
    }

    /**
     * Profile constructor: only getMyInfoView is set.
     */
    public LoginPersenter(Context context, GetMyInfoView getMyInfoView) {
        this.context = context;
        this.getMyInfoView = getMyInfoView;
        loginModel = new LoginModel(context);
    }

    /**
     * The token is forwarded unchecked; results reach the view's onShopSuccess and onShopFailure
     * callbacks.
     */
    public void getMyInfo(String token) {
        loginModel.getMyInfoPost(token, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                MyInfoBean beanm = new Gson().fromJson(responseString, MyInfoBean.class);
                getMyInfoView.onShopSuccess(beanm);
            }

            @Override
            public void onFailure(String messager, String code) {
                getMyInfoView.onShopFailure(messager, code);
            }
        });
    }

    /**
     * Password-reset constructor: only forgetPwdView is set.
     */
    public LoginPersenter(Context context, ForgetPwdView forgetPwdView) {
        this.context = context;
        this.forgetPwdView = forgetPwdView;
        loginModel = new LoginModel(context);
    }

    /**
     * Uses the same phone and code length rules as register, but tests the match before the
     * strength. For example, a weak password typed differently twice reports the mismatch, not the
     * short password. Only after all four pass are the trimmed phone, code and new password sent.
     */
    public void ForgetPwd(EditText edit_phone, EditText edit_code, EditText edit_first_wd, EditText edit_rep_wd) {
        if (edit_phone.getText().toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
            forgetPwdView.onFailure("请输入正确的手机号码", "");
        } else if (edit_code.getText().toString().trim().length() != 6) {
            showToast(context, "请输入正确的验证码");
            forgetPwdView.onFailure("请输入正确的验证码", "");
        } else if (!edit_first_wd.getText().toString().trim().equals(edit_rep_wd.getText().toString().trim())) {
            showToast(context, "两次密码输入不同");
            forgetPwdView.onFailure("两次密码输入不同", "");
        } else if (!ComCheckhelper.isCorrectUserPwd(edit_first_wd.getText().toString().trim())) {
            showToast(context, "新密码过短");
            forgetPwdView.onFailure("新密码过短", "");
        } else {
            loginModel.forgetpwdPost(edit_phone.getText().toString().trim(), edit_code.getText().toString().trim(), edit_first_wd.getText().toString().trim(), new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    ForgetPwdBean forgetPwdBean = new Gson().fromJson(responseString, ForgetPwdBean.class);
                    forgetPwdView.onSuccess(forgetPwdBean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    forgetPwdView.onFailure(messager, code);
                }
            });
        }
    }

    /**
     * Nickname constructor: only amendNameView is set.
     */
    public LoginPersenter(Context context, AmendNameView amendNameView) {
        this.context = context;
        this.amendNameView = amendNameView;
        loginModel = new LoginModel(context);
    }

    /**
     * Rejects an edit_name whose trimmed text is shorter than 2 characters: " a " trims to "a"
     * (length 1) and is rejected, while "ab" passes. The newName argument, not the field text, is
     * what gets sent. A rejection shows only a toast.
     */
    public void AmendNaome(String newName, EditText edit_name) {
        if (edit_name.getText().toString().trim().length() < 2) {
            showToast(context, "输入的昵称太短");
        } else {
            loginModel.AmendNamePost(newName, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    AmendNameBean amendNameBean = new Gson().fromJson(responseString, AmendNameBean.class);
                    amendNameView.onSuccess(amendNameBean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    amendNameView.onFailure(messager, code);
                }
            });
        }

    }

    /**
     * Both avatar views are set, so AmendHead and getdefultHead can share one instance.
     */
    public LoginPersenter(Context context, AmendHeanView amendHeanView, DefaultHeadView defaultHeadView) {
        this.context = context;
        this.amendHeanView = amendHeanView;
        this.defaultHeadView = defaultHeadView;
        loginModel = new LoginModel(context);
    }

    /**
     * The avatar value is forwarded unchecked; results go to amendHeanView.
     */
    public void AmendHead(String newAvatar) {
        loginModel.AmendHeadPost(newAvatar, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                AmendHeadBean amendHeadBean = new Gson().fromJson(responseString, AmendHeadBean.class);
                amendHeanView.onSuccess(amendHeadBean);
            }

            @Override
            public void onFailure(String messager, String code) {
                amendHeanView.onFailure(messager, code);
            }
        });
    }

    /**
     * Takes no input; the parsed DefaultHeadBean goes to defaultHeadView, which this class never
     * sets to anything but the constructor argument.
     */
    public void getdefultHead() {
        loginModel.getdefultHead(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                DefaultHeadBean defaultHeadBean = new Gson().fromJson(responseString, DefaultHeadBean.class);
                defaultHeadView.onSuccess(defaultHeadBean);
            }

            @Override
            public void onFailure(String messager, String code) {
                defaultHeadView.onFailure(messager, code);
            }
        });
    }

    /**
     * About-page constructor: only aboutUsView is set.
     */
    public LoginPersenter(Context context, AboutUsView aboutUsView) {
        this.context = context;
        this.aboutUsView = aboutUsView;
        loginModel = new LoginModel(context);
    }

    public void aboutUs() {
        loginModel.aboutUs(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                AboutUsBean aboutUsBean = new Gson().fromJson(responseString, AboutUsBean.class);
                aboutUsView.onSuccess(aboutUsBean);
            }

            @Override
            public void onFailure(String messager, String code) {
                aboutUsView.onFailure(messager, code);
            }
        });
    }

    /**
     * Login constructor. login, login_yanzheng and WXLogin report to loginView, WXLog reports to
     * wxLogView and WXLogB reports to wxLogViewB, so all four can be used on one instance.
     */
    public LoginPersenter(Context context, LoginView loginView, WXLogView wxLogView, WXLogViewB wxLogViewB) {
        this.context = context;
        this.loginView = loginView;
        this.wxLogView = wxLogView;
        this.wxLogViewB = wxLogViewB;
        loginModel = new LoginModel(context);
    }

    /**
     * Requires a trimmed phone of exactly 11 characters and a password accepted by
     * isCorrectUserPwd. smsCaptcha is accepted but not passed to loginPost; the other arguments
     * are forwarded as given.
     */
    public void login(String mPhoneNum, String mPassword,String smsCaptcha, String place, String latitude, String longitude, String registrationId, String openId, String header, String nickName) {
        if (mPhoneNum.toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
            loginView.onFailure("请输入正确的手机号码", "");
        } else if (!ComCheckhelper.isCorrectUserPwd(mPassword)) {
            showToast(context, "请输入正确的密码");
            loginView.onFailure("请输入正确的密码", "");
        } else {
            loginModel.loginPost(mPhoneNum, mPassword, place, latitude, longitude, registrationId, openId, header, nickName, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    LoginBean bean = new Gson().fromJson(responseString, LoginBean.class);
                    loginView.onSuccess(bean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    loginView.onFailure(messager, code);
                }
            });
        }

    }
    /**
     * Only the phone length is checked; smsCaptcha goes to loginPost_yanzheng without any length
     * test, and the reply is parsed into the same LoginBean as password login.
     */
    public void login_yanzheng(String mPhoneNum, String smsCaptcha, String place, String latitude, String longitude, String registrationId, String openId, String header, String nickName) {
        if (mPhoneNum.toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
            loginView.onFailure("请输入正确的手机号码", "");
        }  else {
            loginModel.loginPost_yanzheng(mPhoneNum,  smsCaptcha, place, latitude, longitude, registrationId, openId, header, nickName, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    LoginBean bean = new Gson().fromJson(responseString, LoginBean.class);
                    loginView.onSuccess(bean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    loginView.onFailure(messager, code);
                }
            });
        }

    }


    /**
     * Same loginPost call as login with no local checks, and results go to loginView rather than
     * either WXLogView.
     */
    public void WXLogin(String mPhoneNum, String mPassword,String smsCaptcha, String place, String latitude, String longitude, String registrationId, String openId, String header, String nickName) {
        loginModel.loginPost(mPhoneNum, mPassword, place, latitude, longitude, registrationId, openId, header, nickName, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LoginBean bean = new Gson().fromJson(responseString, LoginBean.class);
                loginView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
                loginView.onFailure(messager, code);
            }
        });

    }

    /**
     * Inside onFailure, code refers to the callback's own failure-code parameter, which hides this
     * method's code argument.
     */
    public void WXLog(String code) {
        loginModel.WXLog(code, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                WXBeen wxBeen = new Gson().fromJson(responseString, WXBeen.class);
                wxLogView.onSuccess(wxBeen);
            }

            @Override
            public void onFailure(String messager, String code) {
                wxLogView.onFailure(messager, code);
            }
        });
    }

    /**
     * token and openId are forwarded unchecked; the reply parses into WXBeenB for wxLogViewB.
     */
    public void WXLogB(String token, String openId) {
        loginModel.WXLogB(token, openId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                WXBeenB wxBeen = new Gson().fromJson(responseString, WXBeenB.class);
                wxLogViewB.onSuccess(wxBeen);
            }

            @Override
            public void onFailure(String messager, String code) {
                wxLogViewB.onFailure(messager, code);
            }
        });
    }


    /**
     * Feedback constructor: only feedBackView is set.
     */
    public LoginPersenter(Context context, FeedBackView feedBackView) {
        this.context = context;
        this.feedBackView = feedBackView;
        loginModel = new LoginModel(context);
    }

    /**
     * The type string "0" is rejected as unselected. Content is rejected only when its length is
     * 0, without trimming, so content of only spaces passes. The phone must trim to 11 characters.
     * Failures show only a toast.
     */
    public void FeedBack(String type, String content, String phone) {
        if (type.equals("0") || type.equals(0)) {
            showToast(context, "请选择类型");
        } else if (content.length() == 0) {
            showToast(context, "请输入内容");
        } else if (phone.toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
        } else {
            loginModel.saveFeedBack(type, content, phone, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    FeedBackBean feedBackBean = new Gson().fromJson(responseString, FeedBackBean.class);
                    feedBackView.onSuccess(feedBackBean);
                }

                @Override
                public void onFailure(String messager, String code) {
                    feedBackView.onFailure(messager, code);
                }
            });
        }

    }

    /**
     * Phone-binding constructor: only bindPhoneView is set.
     */
    public LoginPersenter(Context context, BindPhoneView bindPhoneView) {
        this.context = context;
        this.bindPhoneView = bindPhoneView;
        loginModel = new LoginModel(context);
    }

    /**
     * The text in access_token must trim to 11 characters and the text in openId to 6. Both
     * trimmed values are sent in that order, and local failures only show a toast.
     */
    public void bindphone(EditText access_token, EditText openId) {
        if (access_token.getText().toString().trim().length() != 11) {
            showToast(context, "请输入正确的手机号码");
        } else if (openId.getText().toString().trim().length() != 6) {
            showToast(context, "请输入正确的验证码");
        } else {
            loginModel.bindphone(access_token.getText().toString().trim(), openId.getText().toString().trim(), new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    BindPhoneBean wxBeen = new Gson().fromJson(responseString, BindPhoneBean.class);
                    bindPhoneView.onSuccess(wxBeen);
                }

                @Override
                public void onFailure(String messager, String code) {
                    bindPhoneView.onFailure(messager, code);
                }
            });
        }

    }


}
