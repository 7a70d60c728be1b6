/*
 * Turns course, live-classroom, history-class and comment actions into CourseModel requests and
 * hands each parsed result to a view interface. Each request method except getRefImg passes an
 * anonymous OnRequestDataList to the model. Its onSuccess parses the raw response string with a
 * fresh Gson into the matching bean and calls that view's onSuccess, while onFailure forwards the
 * message and error code unchanged. Each constructor builds its own CourseModel from the context
 * and stores only the views one screen needs, leaving the other view fields null, so a caller must
 * use the constructor that sets the view a method reports to. Several methods share one BaseView
 * and pass an int tag with the result so that view can tell which operation finished.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.BaseView;
import com.norroto.syvavel.View.CheckCoursePwd;
import com.norroto.syvavel.View.CheckPwdView;
import com.norroto.syvavel.View.ChooseFlockDataView;
import com.norroto.syvavel.View.ChooseFlockView;
import com.norroto.syvavel.View.CommentListView;
import com.norroto.syvavel.View.CompereListView;
import com.norroto.syvavel.View.CoursedetailView;
import com.norroto.syvavel.View.CreateLiveView;
import com.norroto.syvavel.View.HistoryClassCatView;
import com.norroto.syvavel.View.HistoryClassCategoryView;
import com.norroto.syvavel.View.HistoryClassDetailView;
import com.norroto.syvavel.View.HistoryClassView;
import com.norroto.syvavel.View.HistoryCourseView;
import com.norroto.syvavel.View.InviteConfirmView;
import com.norroto.syvavel.View.InviteView;
import com.norroto.syvavel.View.IsLivingView;
import com.norroto.syvavel.View.MsgRecordView;
import com.norroto.syvavel.View.MyCourseView;
import com.norroto.syvavel.View.StopLiveView;
import com.norroto.syvavel.bean.BaseBeanB;
import com.norroto.syvavel.bean.BaseBeen;
import com.norroto.syvavel.bean.CheckCoursePwdBean;
import com.norroto.syvavel.bean.CheckPwdBean;
import com.norroto.syvavel.bean.ChooseFlockBean;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.bean.CompereListBean;
import com.norroto.syvavel.bean.CoursedetailBean;
import com.norroto.syvavel.bean.CreateLiveBean;
import com.norroto.syvavel.bean.HistoryClassBean;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassCategoryBean;
import com.norroto.syvavel.bean.HistoryClassDetailBean;
import com.norroto.syvavel.bean.HistoryCourseBean;
import com.norroto.syvavel.bean.InviteBean;
import com.norroto.syvavel.bean.InviteConfirmBean;
import com.norroto.syvavel.bean.IsLivingBean;
import com.norroto.syvavel.bean.MsgRecordBean;
import com.norroto.syvavel.bean.MyCourseBean;
import com.norroto.syvavel.bean.StopLiveBean;
import com.norroto.syvavel.model.CourseModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

/**
 * Holds no result state of its own, only the context, the model and the view references; no
 * request method returns a value, and every outcome reaches a view through a callback.
 */
public class CouresePersenter {
    /**
     * Tags passed as the second argument of BaseView.onSuccess by the praise and comment methods,
     * so one BaseView can tell which of these four requests succeeded; the values 1 to 4 are
     * distinct among themselves.
     */
    public static final int T_LIKE_COURSE = 1;
    public static final int T_ADD_COMMENT = 2;
    public static final int T_DEL_COMMENT = 3;
    public static final int T_LIKE_COMMENT = 4;

    /**
     * Shared result sink for the delete, praise and comment methods; only the two constructors
     * that take a BaseView set it.
     */
    private BaseView baseView;//通用
    /**
     * Set by three constructors and used by getHistoryClassByType and getHistoryClassRecord, which
     * both tag their results with 1.
     */
    private HistoryClassCatView historyClassCatView;
    /**
     * Request layer used by every method; each constructor creates a new instance from the
     * context, so two presenters never share one.
     */
    private CourseModel courseModel;
    /**
     * Set only by the detail-screen constructor together with baseView and commentListView.
     */
    private HistoryClassDetailView historyClassDetailView;
    private CommentListView commentListView;
    private CheckPwdView checkPwdView;
    private IsLivingView isLivingView;
    private ChooseFlockView chooseFlockView;
    private ChooseFlockDataView chooseFlockDataView;

    private CreateLiveView createLiveView;
    private StopLiveView stopLiveView;
    private CompereListView compereListView;
    private MsgRecordView msgRecordView;
    private InviteView inviteView;

    /**
     * Each of these two is read by a single method: getHistoryClassCategory and getHistoryClass
     * respectively.
     */
    private HistoryClassCategoryView historyClassCategoryView;
    private HistoryClassView historyClassView;

    private HistoryCourseView historyCourseView;
    private InviteConfirmView inviteConfirmView;
    private MyCourseView myCourseView;
    private CoursedetailView coursedetailView;
    private CheckCoursePwd checkCoursePwd;

    /**
     * Package-private; inside this class it is only passed into CourseModel at construction.
     */
    Context context;


    /**
     * Sets no view, so the only calls that avoid a null view field are getRefImg and the
     * getCompereList overload that takes its own view.
     */
    public CouresePersenter(Context context) {
        this.context = context;
        courseModel = new CourseModel(context);
    }


    /**
     * Stores only the history-course view, which is the one CourseList reports to.
     */
    public CouresePersenter(Context context, HistoryCourseView historyCourseView) {
        this.context = context;
        this.historyCourseView = historyCourseView;
        courseModel = new CourseModel(context);
    }

    /**
     * Fetches one page of courses; an empty lastId or lastOnlineTime marks the first page. Both
     * cursor arguments must be non-null, because equals is called on them before the request is
     * sent.
     */
    public void CourseList(String query, final String lastId, String lastOnlineTime) {
        // Computed before the request and captured by the callback, so the flag the view receives
        // belongs to this call's arguments. Example: lastId "" with lastOnlineTime "t1" gives
        // true; lastId "25" with lastOnlineTime "t1" gives false.
        final boolean isFirstPage = lastId.equals("") || lastOnlineTime.equals("");
        courseModel.getCourseList(query, lastId, lastOnlineTime, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                // The raw response is logged before parsing, so it is visible even when Gson later
                // throws on it.
                LogUtil.i("返回的数据————  " + respones);
                // A new Gson is built for each response; if the text does not parse as
                // HistoryCourseBean, fromJson throws out of onSuccess and neither view callback
                // runs.
                HistoryCourseBean bean = new Gson().fromJson(respones, HistoryCourseBean.class);
                // The inner class reads the field when the response arrives, not when the request
                // starts.
                historyCourseView.onSuccess(bean, isFirstPage);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                // The failure text and code are passed through untouched and no bean is built.
                historyCourseView.onFailure(failureMsg, errorCode);
            }
        });
    }


    /**
     * Pairs the password check with the live-status query; each of the two views is needed only by
     * its own method.
     */
    public CouresePersenter(Context context, CheckPwdView checkPwdView, IsLivingView isLivingView) {
        this.context = context;
        this.checkPwdView = checkPwdView;
        this.isLivingView = isLivingView;
        courseModel = new CourseModel(context);
    }

    /**
     * Sends the password to the model and delivers the parsed CheckPwdBean to checkPwdView.
     */
    public void checkPwd(String pwd) {
        courseModel.checkPwd(pwd, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                CheckPwdBean bean = new Gson().fromJson(respones, CheckPwdBean.class);
                checkPwdView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                checkPwdView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Takes no arguments, so the model decides what status to query; the result reaches
     * isLivingView as an IsLivingBean.
     */
    public void isLiving() {
        courseModel.isLiving(new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                IsLivingBean bean = new Gson().fromJson(respones, IsLivingBean.class);
                isLivingView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                isLivingView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Serves getMyCourseList, CourseDetail and checkCoursePwd, each through its own view.
     */
    public CouresePersenter(Context context, MyCourseView myCourseView, CoursedetailView coursedetailView, CheckCoursePwd checkCoursePwd) {
        this.context = context;
        this.myCourseView = myCourseView;
        this.coursedetailView = coursedetailView;
        this.checkCoursePwd = checkCoursePwd;
        courseModel = new CourseModel(context);
    }

    /**
     * Checks a password for one course id. The response is logged, parsed as CheckCoursePwdBean
     * and given to the field of the same name as this method.
     */
    public void checkCoursePwd(String id, String pwd) {
        courseModel.checkCoursePwd(id, pwd, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据_________  " + respones);
                CheckCoursePwdBean bean = new Gson().fromJson(respones, CheckCoursePwdBean.class);
                checkCoursePwd.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                checkCoursePwd.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Takes the same id and password pair as checkCoursePwd but asks the model for the course
     * detail and delivers a CoursedetailBean.
     */
    public void CourseDetail(String id, String pwd) {
        courseModel.getCourseDetail(id, pwd, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据_________  " + respones);
                CoursedetailBean bean = new Gson().fromJson(respones, CoursedetailBean.class);
                coursedetailView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                coursedetailView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Parameters come as lastId then query, the reverse of CourseList's query-first order, and
     * reach the model in that same order.
     */
    public void getMyCourseList(String lastId, String query) {
        courseModel.getMyCourseList(lastId, query, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                MyCourseBean bean = new Gson().fromJson(respones, MyCourseBean.class);
                myCourseView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                myCourseView.onFailure(failureMsg, errorCode);
            }
        });
    }


    /**
     * Live-classroom constructor; inviteView comes before msgRecordView in the parameters, and
     * since each goes to its own field the assignment order has no effect.
     */
    public CouresePersenter(Context context, CreateLiveView createLiveView, StopLiveView stopLiveView, CompereListView compereListView, InviteView inviteView, MsgRecordView msgRecordView) {
        this.context = context;
        this.createLiveView = createLiveView;
        this.stopLiveView = stopLiveView;
        this.compereListView = compereListView;
        this.msgRecordView = msgRecordView;
        this.inviteView = inviteView;
        courseModel = new CourseModel(context);
    }

    /**
     * All four strings go to the model unchanged; the created session comes back as a
     * CreateLiveBean.
     */
    public void createLive(String type, String name, String classroomType, String unCheckGroupIds) {
        courseModel.createLive(type, name, classroomType, unCheckGroupIds, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                CreateLiveBean bean = new Gson().fromJson(respones, CreateLiveBean.class);
                createLiveView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                createLiveView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Ends the classroom with the given id and reports a StopLiveBean.
     */
    public void stopLive(String classroomId) {
        courseModel.stopLive(classroomId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                StopLiveBean bean = new Gson().fromJson(respones, StopLiveBean.class);
                stopLiveView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                stopLiveView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Reports to the compereListView field, which only the live-classroom constructor sets.
     */
    public void getCompereList(String classroomId) {
        courseModel.getCompereList(classroomId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                CompereListBean bean = new Gson().fromJson(respones, CompereListBean.class);
                compereListView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                compereListView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Reports to the view passed in. The parameter shadows the field, so the field is neither read
     * nor changed, and this overload works with a presenter built by any constructor.
     */
    public void getCompereList(String classroomId, CompereListView compereListView) {
        courseModel.getCompereList(classroomId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                CompereListBean bean = new Gson().fromJson(respones, CompereListBean.class);
                compereListView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                compereListView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Sends one invite for a user id within a classroom; the reply is parsed as InviteBean.
     */
    public void invite(String classroomId, String userId) {
        courseModel.invite(classroomId, userId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                InviteBean bean = new Gson().fromJson(respones, InviteBean.class);
                inviteView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                inviteView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Passes the classroom id and lastMsgId to the model and delivers a MsgRecordBean to
     * msgRecordView.
     */
    public void getMsgRecord(String classroomId, String lastMsgId) {
        courseModel.getMsgRecord(classroomId, lastMsgId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                MsgRecordBean bean = new Gson().fromJson(respones, MsgRecordBean.class);
                msgRecordView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                msgRecordView.onFailure(failureMsg, errorCode);
            }
        });
    }


    /**
     * Group-choosing constructor; chooseFlock and chooseFlockData each report to one of the two
     * views.
     */
    public CouresePersenter(Context context, ChooseFlockView chooseFlockView, ChooseFlockDataView chooseFlockDataView) {
        this.context = context;
        this.chooseFlockView = chooseFlockView;
        this.chooseFlockDataView = chooseFlockDataView;
        courseModel = new CourseModel(context);
    }

    /**
     * All four strings, including lastSortNo, go to the model unchanged; the result is a
     * ChooseFlockBean.
     */
    public void chooseFlock(String classroomId, String groupType, String ownerType, String lastSortNo) {
        courseModel.chooseFlock(classroomId, groupType, ownerType, lastSortNo, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                ChooseFlockBean bean = new Gson().fromJson(respones, ChooseFlockBean.class);
                chooseFlockView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                chooseFlockView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * The reply is parsed into the general BaseBeanB rather than a bean specific to this request.
     */
    public void chooseFlockData(String classroomId, String groupId, String operateType) {
        courseModel.chooseFlockData(classroomId, groupId, operateType, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                BaseBeanB bean = new Gson().fromJson(respones, BaseBeanB.class);
                chooseFlockDataView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                chooseFlockDataView.onFailure(failureMsg, errorCode);
            }
        });
    }


    /**
     * Stores only inviteConfirmView, the one view that inviteConfirm reports to.
     */
    public CouresePersenter(Context context, InviteConfirmView inviteConfirmView) {
        this.context = context;
        this.inviteConfirmView = inviteConfirmView;
        courseModel = new CourseModel(context);
    }

    /**
     * Confirms for the given classroom id and delivers an InviteConfirmBean.
     */
    public void inviteConfirm(String classroomId) {
        courseModel.inviteConfirm(classroomId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                InviteConfirmBean bean = new Gson().fromJson(respones, InviteConfirmBean.class);
                inviteConfirmView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                inviteConfirmView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Stores only the category view; getHistoryClassCategory is the one method that reports to it.
     */
    public CouresePersenter(Context context, HistoryClassCategoryView historyClassCategoryView) {
        this.context = context;
        this.historyClassCategoryView = historyClassCategoryView;
        courseModel = new CourseModel(context);
    }

    public CouresePersenter(Context context, HistoryClassCatView historyClassCatView) {
        this.context = context;
        this.historyClassCatView = historyClassCatView;
        courseModel = new CourseModel(context);
    }

    /**
     * Lets one presenter serve both getHistoryClass and the two methods that report to
     * historyClassCatView.
     */
    public CouresePersenter(Context context, HistoryClassView historyClassView, HistoryClassCatView historyClassCatView) {
        this.context = context;
        this.historyClassView = historyClassView;
        this.historyClassCatView = historyClassCatView;
        courseModel = new CourseModel(context);
    }

    /**
     * Lets one presenter serve the two delete methods through baseView and the list methods
     * through historyClassCatView.
     */
    public CouresePersenter(Context context, BaseView baseView, HistoryClassCatView historyClassCatView) {
        this.context = context;
        this.baseView = baseView;
        this.historyClassCatView = historyClassCatView;
        courseModel = new CourseModel(context);
    }

    /**
     * Category results are always delivered with tag 0.
     */
    public void getHistoryClassCategory() {
        courseModel.getHistoryClassCategory(new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                HistoryClassCategoryBean bean = new Gson().fromJson(respones, HistoryClassCategoryBean.class);
                historyClassCategoryView.onSuccess(bean, 0);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                historyClassCategoryView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Also delivers with tag 0, but to the HistoryClassView type rather than the category view.
     */
    public void getHistoryClass() {
        courseModel.getHistoryClass(new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                HistoryClassBean bean = new Gson().fromJson(respones, HistoryClassBean.class);
                historyClassView.onSuccess(bean, 0);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                historyClassView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Forwards the type id, both cursors and the query in that order; the result is a
     * HistoryClassCateBean with tag 1.
     */
    public void getHistoryClassByType(String courseTypeId, String lastId, String lastOnlineTime, String query) {
        courseModel.getHistoryClassByType(courseTypeId, lastId, lastOnlineTime, query, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                HistoryClassCateBean bean = new Gson().fromJson(respones, HistoryClassCateBean.class);
                historyClassCatView.onSuccess(bean, 1);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                historyClassCatView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Shares the view, the bean type and tag 1 with getHistoryClassByType, so the tag alone does
     * not say which of the two requests answered.
     */
    public void getHistoryClassRecord(String lastId, String query) {
        courseModel.getHistoryClassRecord(lastId, query, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                HistoryClassCateBean bean = new Gson().fromJson(respones, HistoryClassCateBean.class);
                historyClassCatView.onSuccess(bean, 1);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                historyClassCatView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * The ids string is forwarded as given; success reaches baseView with tag 2, the same value as
     * T_ADD_COMMENT.
     */
    public void delHistoryClass(String ids) {
        courseModel.delHistoryClass(ids, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, 2);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Success reaches baseView with tag 3, the same value as T_DEL_COMMENT.
     */
    public void delAllRecord() {
        courseModel.delAllRecord(new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, 3);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Detail-screen constructor: baseView receives praise and comment results, while the detail
     * and comment-list views receive their own beans.
     */
    public CouresePersenter(Context context, BaseView baseView, HistoryClassDetailView historyClassDetailView, CommentListView commentListView) {
        this.context = context;
        this.baseView = baseView;
        this.historyClassDetailView = historyClassDetailView;
        this.commentListView = commentListView;
        courseModel = new CourseModel(context);
    }

    /**
     * Takes an id and password like CourseDetail but delivers a HistoryClassDetailBean to the
     * detail view.
     */
    public void getHistoryClassDetail(String id, String pwd) {
        courseModel.getHistoryClassDetail(id, pwd, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                HistoryClassDetailBean bean = new Gson().fromJson(respones, HistoryClassDetailBean.class);
                historyClassDetailView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                historyClassDetailView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * sourceType and operateType are ints passed through as given; success is tagged
     * T_LIKE_COURSE, value 1.
     */
    public void historyClassPraise(String courseId, int sourceType, int operateType) {
        courseModel.historyClassPraise(courseId, sourceType, operateType, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, T_LIKE_COURSE);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Requests a page of comments for the course; the result goes to commentListView as a
     * CommentListBean.
     */
    public void commentList(String courseId, String lastId) {
        courseModel.commentList(courseId, lastId, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                CommentListBean bean = new Gson().fromJson(respones, CommentListBean.class);
                commentListView.onSuccess(bean);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                commentListView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * The course id and content go to the model unchanged; success is tagged T_ADD_COMMENT, value
     * 2.
     */
    public void addComment(String courseId, String content) {
        courseModel.addComment(courseId, content, new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, T_ADD_COMMENT);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * The long id becomes its decimal string through concatenation with an empty string, so 1234
     * becomes "1234"; success is tagged T_DEL_COMMENT, value 3.
     */
    public void delComment(long id) {
        courseModel.addComment(id + "", new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, T_DEL_COMMENT);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Uses the same id-to-string conversion; success is tagged T_LIKE_COMMENT, value 4.
     */
    public void likeComment(long id) {
        courseModel.likeComment(id + "", new OnRequestDataList() {
            @Override
            public void onSuccess(String respones) {
                LogUtil.i("返回的数据————  " + respones);
                BaseBeen bean = new Gson().fromJson(respones, BaseBeen.class);
                baseView.onSuccess(bean, T_LIKE_COMMENT);
            }

            @Override
            public void onFailure(String failureMsg, String errorCode) {
                baseView.onFailure(failureMsg, errorCode);
            }
        });
    }

    /**
     * Passes no callback, so no view is told anything by this call.
     */
    public void getRefImg() {
        courseModel.getRefImg();
    }
}
