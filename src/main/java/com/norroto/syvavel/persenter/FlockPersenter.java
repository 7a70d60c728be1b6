/*
 * Turns group-related screen actions into requests on a FlockModel and hands each reply back to a
 * view interface. Each constructor stores the Context, builds its own FlockModel and keeps only
 * the views it is given, so an instance works only for the methods whose view it received; the
 * other view fields stay null. A request method may first check user input and show a toast. It
 * then calls one model method with an OnRequestDataList callback. On success the response string
 * is parsed with Gson into a bean for the view's onSuccess, and on failure the message and raw
 * response go straight to onFailure. Nothing is retried or cached.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norroto.syvavel.View.AddFlockView;
import com.norroto.syvavel.View.AmendFlockIniroView;
import com.norroto.syvavel.View.AmendFlockNameView;
import com.norroto.syvavel.View.CreateFlockTypeView;
import com.norroto.syvavel.View.CreateFlockView;
import com.norroto.syvavel.View.FlockDetailView;
import com.norroto.syvavel.View.FlockHistoryView;
import com.norroto.syvavel.View.FlockSetView;
import com.norroto.syvavel.View.GetMyFolckView;
import com.norroto.syvavel.View.JoinFlockView;
import com.norroto.syvavel.View.KickUserView;
import com.norroto.syvavel.View.LeaveGroupView;
import com.norroto.syvavel.View.ModifyHeadView;
import com.norroto.syvavel.View.RecallMsgView;
import com.norroto.syvavel.View.RecommendFlockView;
import com.norroto.syvavel.View.SearchFlockView;
import com.norroto.syvavel.View.UserListView;
import com.norroto.syvavel.bean.AddFlockBean;
import com.norroto.syvavel.bean.AmendFlockIniroBean;
import com.norroto.syvavel.bean.AmendFlockNameBean;
import com.norroto.syvavel.bean.BaseBeanB;
import com.norroto.syvavel.bean.CreateFlockBean;
import com.norroto.syvavel.bean.CreateFlockTypeBean;
import com.norroto.syvavel.bean.FlockDetailBean;
import com.norroto.syvavel.bean.FlockHistoryBean;
import com.norroto.syvavel.bean.GetMyFolckBean;
import com.norroto.syvavel.bean.JoinFlockBean;
import com.norroto.syvavel.bean.KickUserBean;
import com.norroto.syvavel.bean.LeaveGroupBean;
import com.norroto.syvavel.bean.ModifyHeadBean;
import com.norroto.syvavel.bean.RecallMsgBean;
import com.norroto.syvavel.bean.RecommendFlockBean;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.model.FlockModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

/**
 * There is one field per view type, and each constructor fills only its own subset. A request
 * method's callback dereferences its view field only when the reply arrives, so a missing view
 * surfaces then, not at the call.
 */
public class FlockPersenter {
    Context context;
    FlockModel flockModel;
    CreateFlockView createFlockView;
    GetMyFolckView getMyFolckView;
    JoinFlockView joinFlockView;
    FlockHistoryView flockHistoryView;
    RecallMsgView recallMsgView;
    KickUserView kickUserView;
    LeaveGroupView leaveGroupView;
    SearchFlockView searchFlockView;
    RecommendFlockView recommendFlockView;
    AddFlockView  addFlockView;

    FlockDetailView flockDetailView;
    UserListView userListView;
    FlockSetView flockSetView;
    ModifyHeadView modifyHeadView;

    AmendFlockNameView amendFlockNameView;
    AmendFlockIniroView amendFlockIniroView;

    /**
     * Supplies only the view that AmendFlockIniro reports to.
     */
    public FlockPersenter(Context context, AmendFlockIniroView amendFlockIniroView) {
        this.context=context;
        this.amendFlockIniroView=amendFlockIniroView;
        flockModel=new FlockModel(context);
    }

    public void AmendFlockIniro(EditText editText,String groupId)
    {
         // Blank or whitespace-only text is rejected with a toast and nothing is sent; for example
         // "   " trims to length 0. The text is trimmed again below, so the value sent is the one
         // that passed this check.
         if (editText.getText().toString().trim().length()==0)
         {
             new AppUtil().showToast(context,"请输入群简介");
         }else {
             flockModel.AmendFlockIntfo(editText.getText().toString().trim(), groupId, new OnRequestDataList() {
                 @Override
                 public void onSuccess(String responseString) {
                     // If the reply is not valid JSON for the bean, Gson throws here inside the
                     // callback, so the view's onFailure is not called for it.
                     AmendFlockIniroBean amendFlockIniroBean = new Gson().fromJson(responseString, AmendFlockIniroBean.class);
                     amendFlockIniroView.onSuccess(amendFlockIniroBean);
                 }

                 @Override
                 public void onFailure(String messger, String response) {
                     amendFlockIniroView.onFailure(messger, response);
                 }
             });
         }
    }
    public FlockPersenter(Context context, AmendFlockNameView amendFlockNameView) {
        this.context=context;
        this.amendFlockNameView=amendFlockNameView;
        flockModel=new FlockModel(context);
    }

    public void amendFlockName(EditText editText,String groupId)
    {
        // StringUtil.isEmpty decides what counts as a missing name; no minimum length is applied
        // here, unlike the two-character rule in createFlock.
        if (StringUtil.isEmpty(editText.getText().toString().trim()))
        {
            new AppUtil().showToast(context,"请输入正确的群名字");
        }else {
            flockModel.amendFlockName(editText.getText().toString().trim(), groupId, new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    AmendFlockNameBean nameBean = new Gson().fromJson(responseString, AmendFlockNameBean.class);
                    amendFlockNameView.onSuccess(nameBean);
                }

                @Override
                public void onFailure(String messger, String response) {
                    amendFlockNameView.onFailure(messger, response);
                }
            });
        }
    }


    /**
     * Supplies only addFlockView, so addFlock is the only request this instance can complete.
     */
    public FlockPersenter(Context context, AddFlockView addFlockView) {
        this.context=context;
        this.addFlockView=addFlockView;
        flockModel=new FlockModel(context);
    }


    public void addFlock(String groupId)
    {
        // The id is sent without any check; an empty groupId reaches the model as is.
        flockModel.addFlockPost(groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                AddFlockBean addFlockBean = new Gson().fromJson(responseString, AddFlockBean.class);
                addFlockView.onSuccess(addFlockBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                 addFlockView.onFailure(messger,response);
            }
        });
    }




    /**
     * Holds both views so that one instance can run searchFlock and recommendFlock.
     */
    public FlockPersenter(Context context, SearchFlockView searchFlockView,RecommendFlockView recommendFlockView) {
        this.context = context;
        this.searchFlockView=searchFlockView;
        this.recommendFlockView=recommendFlockView;
        flockModel = new FlockModel(context);

    }

    /**
     * Leaves recommendFlockView null, so recommendFlock must not be called on an instance built
     * this way.
     */
    public FlockPersenter(Context context, SearchFlockView searchFlockView) {
        this.context=context;
        this.searchFlockView=searchFlockView;
        flockModel=new FlockModel(context);
    }

    /**
     * Checks the typed id with StringUtil.isEmpty before searching. Unlike the other requests, the
     * reply reaches the view as the raw string rather than a parsed bean, so SearchFlockView must
     * parse it itself.
     */
    public   void  searchFlock(EditText editText)
    { if (StringUtil.isEmpty(editText.getText().toString().trim()))
    {
        new AppUtil().showToast(context,"请输入群id");
    }else {
        flockModel.searchFlock(editText.getText().toString().trim(), new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                searchFlockView.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String response) {
                searchFlockView.onFailure(messger, response);
            }
        });
    }
}

    /**
     * Sends the same request as the EditText overload but skips the emptiness check, for callers
     * that already hold an id.
     */
    public   void  searchFlock(String groupId)
    { flockModel.searchFlock(groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                searchFlockView.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String response) {
                searchFlockView.onFailure(messger, response);
            }
        });
    }



    public void recommendFlock()
    {
        flockModel.getRecommendList(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                // The raw reply goes to LogUtil before parsing, so it is logged even if Gson then
                // fails on it.
                LogUtil.i("返回数据    "+responseString);
                RecommendFlockBean recommendFlockBean = new Gson().fromJson(responseString, RecommendFlockBean.class);
                recommendFlockView.onSuccess(recommendFlockBean);
            }

            @Override
            public void onFailure(String messger, String response) {

                recommendFlockView.onFailure(messger, response);
            }
        });
    }

    /**
     * Wires the five views used by UserFlockDetail, UserList, flocksetA to flocksetD, ModifyHead
     * and leaveGroup, so all of those can run on one instance.
     */
    public FlockPersenter(Context context, FlockDetailView flockDetailView,UserListView userListView,FlockSetView flockSetView,ModifyHeadView modifyHeadView,LeaveGroupView leaveGroupView) {
        this.context = context;
        this.flockDetailView=flockDetailView;
        this.userListView=userListView;
        this.flockSetView=flockSetView;
        this. modifyHeadView= modifyHeadView;
        this.leaveGroupView=leaveGroupView;

        flockModel = new FlockModel(context);
    }



    /**
     * Sets only userListView; UserFlockDetail, the set methods, ModifyHead and leaveGroup would
     * meet a null view when their reply arrives on this instance.
     */
    public FlockPersenter(Context context, UserListView userListView) {
        this.context=context;
        this.userListView=userListView;
        flockModel=new FlockModel(context);
    }

    public void  UserFlockDetail(String groupId)
    {
        flockModel.getUserDetailPost(groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("返回的信息   "+responseString);
                FlockDetailBean flockDetailBean = new Gson().fromJson(responseString, FlockDetailBean.class);
                flockDetailView.onSuccess(flockDetailBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                flockDetailView.onFailure(messger, response);
            }
        });
    }


    public void UserList(String groupId)
    {
        flockModel.getUserListPost(groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("成员信息   "+responseString);
                UserListBean userListBean = new Gson().fromJson(responseString, UserListBean.class);
                userListView.onSuccess(userListBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                userListView.onFailure(messger, response);
            }
        });
    }

//    设置接口
    public void  flocksetA(String groupId,String type)
    {
        // The four set methods send the same groupId and type pair to different model calls. Each
        // success goes to its own onSuccessA to onSuccessD, but every failure shares onFailure, so
        // the view cannot tell from the callback which setting failed.
        flockModel.flockSetA(groupId, type, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {

                // Every setting reply is parsed into the shared BaseBeanB type rather than a bean
                // per setting.
                BaseBeanB  baseBeanB = new Gson().fromJson(responseString, BaseBeanB.class);
                flockSetView.onSuccessA(baseBeanB);
            }

            @Override
            public void onFailure(String messger, String response) {

                flockSetView.onFailure(messger,response);
            }
        });
    }


    public void  flocksetB(String groupId,String type)
    {
        flockModel.flockSetB(groupId, type, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                BaseBeanB  baseBeanB = new Gson().fromJson(responseString, BaseBeanB.class);
                flockSetView.onSuccessB(baseBeanB);
            }

            @Override
            public void onFailure(String messger, String response) {

                flockSetView.onFailure(messger,response);
            }
        });
    }

    public void  flocksetC(String groupId,String type)
    {
        flockModel.flockSetC(groupId, type, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                BaseBeanB  baseBeanB = new Gson().fromJson(responseString, BaseBeanB.class);
                flockSetView.onSuccessC(baseBeanB);
            }

            @Override
            public void onFailure(String messger, String response) {

                flockSetView.onFailure(messger,response);
            }
        });
    }


    public void  flocksetD(String groupId,String type)
    {
        flockModel.flockSetD(groupId, type, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                BaseBeanB  baseBeanB = new Gson().fromJson(responseString, BaseBeanB.class);
                flockSetView.onSuccessD(baseBeanB);
            }

            @Override
            public void onFailure(String messger, String response) {

                flockSetView.onFailure(messger,response);
            }
        });
    }


//      修改头像接口

    public void  ModifyHead(String groupId,String icon)
    {
        // Needs modifyHeadView, which only the five-view constructor sets; icon is passed to the
        // model unchanged.
        flockModel.modifyhead(groupId, icon, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {

                ModifyHeadBean modifyHeadBean = new Gson().fromJson(responseString, ModifyHeadBean.class);
                modifyHeadView.onSuccess(modifyHeadBean);
            }

            @Override
            public void onFailure(String messger, String response) {

                modifyHeadView.onFailure(messger,response);
            }
        });
    }

    public FlockPersenter(Context context, CreateFlockView createFlockView) {
        this.context = context;
        this.createFlockView = createFlockView;
        flockModel = new FlockModel(context);
    }

    /**
     * The checks run in a fixed order and only the first failure is shown: icon, type, name,
     * description, agreement box. iconData and type must be non-null, because equals is called on
     * them.
     */
    public void createFlock(String iconData, String type,EditText editName,EditText editDescription,CheckedTextView checkedTextView) {
        if (iconData.equals("")) {
            new AppUtil().showToast(context,"请选择头像");
        } else if (type.equals("")) {
            new AppUtil().showToast(context,"请选择群类型");
        } else if (editName.getText().toString().trim().length() < 2) {
            new AppUtil().showToast(context,"请输入正确的名字");
        } else if (editDescription.getText().toString().trim().length() == 0) {
            new AppUtil().showToast(context,"请输入群简介");
        } else if (!checkedTextView.isChecked()) {
            new AppUtil().showToast(context,"请同意用户协议");
        } else {
            // Name and description are trimmed again here, so the server receives exactly the
            // values that passed the checks.
            flockModel.CreateFlockPost(iconData, type, editName.getText().toString().trim(), editDescription.getText().toString().trim(), new OnRequestDataList() {
                @Override
                public void onSuccess(String responseString) {
                    CreateFlockBean createFlockBean = new Gson().fromJson(responseString, CreateFlockBean.class);
                    createFlockView.onSuccess(createFlockBean);
                }

                @Override
                public void onFailure(String messger, String response) {
                    createFlockView.onFailure(messger, response);
                }
            });
        }
    }




    /**
     * No view field is set, so only CreateFlockType, which takes its view as an argument, can be
     * used on this instance.
     */
    public FlockPersenter(Context context) {
        this.context = context;
        flockModel=new FlockModel(context);

    }

    /**
     * The view parameter is final because the anonymous callback captures it. It is not stored in
     * a field, so each call can report to a different view.
     */
    public  void  CreateFlockType(final  CreateFlockTypeView  createFlockTypeView)
    {
        flockModel.getCrateTypePost(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("返回值---------  "+responseString);
                CreateFlockTypeBean createFlockTypeBean = new Gson().fromJson(responseString,CreateFlockTypeBean.class);
                createFlockTypeView.onSuccess(createFlockTypeBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                createFlockTypeView.onFailure(messger,response);
            }
        });
    }


    /**
     * Sets only getMyFolckView, the view that getMyFolck reports to.
     */
    public FlockPersenter(Context context, GetMyFolckView getMyFolckView) {
        this.context=context;
        this.getMyFolckView=getMyFolckView;
        flockModel=new FlockModel(context);
    }

//    获取我的群

    public void  getMyFolck(String groupType,String ownerType,String lastSortNo)
    {
        // All three strings go to the model unchanged; no defaults are filled in for empty values.
        flockModel.getMyFlockPost(groupType, ownerType, lastSortNo, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {

                LogUtil.i("返回的数据________ "+responseString);
                GetMyFolckBean getMyFolckBean = new Gson().fromJson(responseString, GetMyFolckBean.class);
                getMyFolckView.onSuccess(getMyFolckBean);
            }

            @Override
            public void onFailure(String messger, String response) {

                getMyFolckView.onFailure(messger,response);
            }
        });
    }



    public FlockPersenter(Context context, JoinFlockView joinFlockView) {
        this.context=context;
        this.joinFlockView=joinFlockView;
        flockModel=new FlockModel(context);
    }

    public void JoinFlock(String type,String id,String result)
    {
        // type, id and result are forwarded exactly as given, with no validation.
        flockModel.JoinFlock(type, id,result, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {

                JoinFlockBean  joinFlockBean= new Gson().fromJson(responseString,JoinFlockBean.class);
                joinFlockView.onSuccess(joinFlockBean);
            }

            @Override
            public void onFailure(String messger, String response) {

                joinFlockView.onFailure(messger,response);
            }
        });
    }


    public FlockPersenter(Context context, FlockHistoryView flockHistoryView) {
        this.context=context;
        this.flockHistoryView=flockHistoryView;
        flockModel=new FlockModel(context);
    }

    public void getMsgRecordGroup(String groupId,String msgId)
    {
        // msgId goes to the model together with the group id; which records come back is decided
        // by FlockModel.
        flockModel.getMsgRecordGroup(groupId, msgId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {

                FlockHistoryBean flockHistoryBean = new Gson().fromJson(responseString, FlockHistoryBean.class);
                flockHistoryView.onSuccess(flockHistoryBean);

            }

            @Override
            public void onFailure(String messger, String response) {
                flockHistoryView.onFailure(messger,response);
            }
        });
    }


    public FlockPersenter(Context context, RecallMsgView recallMsgView) {
        this.context=context;
        this.recallMsgView=recallMsgView;
        flockModel=new FlockModel(context);
    }


    public void recallMsg(String  mesId,String groupId)
    {
        // The arguments go in as message id first, then group id, the reverse of the order in
        // getMsgRecordGroup.
        flockModel.recallMsg(mesId, groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                RecallMsgBean recallMsgBean = new Gson().fromJson(responseString, RecallMsgBean.class);
                recallMsgView.onSuccess(recallMsgBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                recallMsgView.onFailure(messger,response);
            }
        });
    }


    /**
     * kickUser works only on an instance from this constructor, because no other constructor sets
     * kickUserView.
     */
    public FlockPersenter(Context context, KickUserView kickUserView) {
        this.context = context;
        this.kickUserView = kickUserView;
        flockModel = new FlockModel(context);
    }

//      踢人接口
    public void kickUser(String groupId, String userid) {
        flockModel.kickUser(groupId, userid, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                KickUserBean  kickUserBean= new Gson().fromJson(responseString,KickUserBean.class);
                kickUserView.onSuccess(kickUserBean);
            }

            @Override
            public void onFailure(String messger, String response) {
                kickUserView.onFailure(messger,response);

            }
        });
    }


    public void  leaveGroup(String groupId)
    {
        // leaveGroupView is set only by the five-view constructor, so instances built any other
        // way must not call this.
        flockModel.leaveGroup(groupId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LeaveGroupBean  leaveGroupBean= new Gson().fromJson(responseString,LeaveGroupBean.class);
                leaveGroupView.onSuccess(leaveGroupBean);
            }

            @Override
            public void onFailure(String messger, String response) {

                leaveGroupView.onFailure(messger,response);
            }
        });
    }
}
