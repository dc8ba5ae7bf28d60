/*
 * Sends message-centre network requests: comments, votes, likes, mentions, inbox, system and
 * service items, feedback notes and read-state updates. Each public method gets an ApiServices
 * instance from ApiClient for AppConfig.IP_ADDRESS and takes one endpoint's Observable. It binds
 * that Observable to the caller's lifecycle with the LifecycleTransformer, runs it on a background
 * scheduler and delivers the result to the callback on the Android main thread. The class has no
 * fields, so methods share no state and need no call order. Some methods accept a plain
 * ApiCallback, while others require a presenter's GeneralApiCallback tied to a specific view
 * interface.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.InboxBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.LikeToMeBean;
import com.welsafen.android.Rainbow_novel.bean.LikesBean;
import com.welsafen.android.Rainbow_novel.bean.MentionToMeBean;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.bean.MsgBean;
import com.welsafen.android.Rainbow_novel.bean.MsgVoteBean;
import com.welsafen.android.Rainbow_novel.bean.NotReadCountBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.SystemBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikeToMeView;
import com.welsafen.android.Rainbow_novel.view.iview.IMentionsToMeView;
import com.welsafen.android.Rainbow_novel.view.iview.IMsgView;
import com.welsafen.android.Rainbow_novel.view.iview.IServiceView;
import com.welsafen.android.Rainbow_novel.view.iview.ISystemView;
import com.welsafen.android.Rainbow_novel.view.iview.NotificationsToMeView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * The class holds no state and declares no constructor, so one instance can be reused, or a fresh
 * one created per call, with the same effect.
 */
public class MsgModel {

    //获取评论
    public void getMessages(String userId, LifecycleTransformer<MsgBean> lifecycleTransformer,
                            ApiCallback<MsgBean> subscriber) {
        // The service is obtained anew on every call. Together with
        // subscribeOn(Schedulers.newThread()), each call starts its own thread, unlike the inbox
        // methods further down, which use the pooled Schedulers.io().
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<MsgBean> userInfoBean = apiServices.getMessages(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取评论投票
    public void getMessagesVote(String userId, LifecycleTransformer<MsgVoteBean> lifecycleTransformer,
                                ApiCallback<MsgVoteBean> subscriber) {
        // Same shape as getMessages but against the vote endpoint. userId is forwarded without
        // checks, so a null or empty id reaches getMessagesVote unchanged.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<MsgVoteBean> userInfoBean = apiServices.getMessagesVote(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取书籍点过赞的我
    public void getLikeToMe(String userId, LifecycleTransformer<LikeToMeBean> lifecycleTransformer,
                            ApiCallback<LikeToMeBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<LikeToMeBean> userInfoBean = apiServices.getLikeToMe(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提及到我的
    public void getMentionsToMe(String userId, LifecycleTransformer<MentionToMeBean> lifecycleTransformer,
                                ApiCallback<MentionToMeBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // Although the method is named for mentions, it calls getAtToMe and returns
        // MentionToMeBean (singular). That is a different type from the MentionsToMeBean returned
        // by getMentions below.
        Observable<MentionToMeBean> userInfoBean = apiServices.getAtToMe(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //点赞类型已读
    public void updateLikeReadState(String userId, String cId, LifecycleTransformer<BaseBean> lifecycleTransformer,
                                    ApiCallback<BaseBean> subscriber) {
        // Passes userId and cId in that order. Both are Strings, so the compiler cannot catch a
        // swapped pair.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> userInfoBean = apiServices.updateLikeReadState(userId, cId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //评论类型已读
    public void updateCommentReadState(String userId, String cId, LifecycleTransformer<BaseBean> lifecycleTransformer,
                                       ApiCallback<BaseBean> subscriber) {
        // Same as updateLikeReadState; the two methods differ only in the endpoint they call.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> userInfoBean = apiServices.updateCommentReadState(userId, cId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //小红点红色小圆圈
    public void getNotReadCount(String userId, LifecycleTransformer<NotReadCountBean> lifecycleTransformer, ApiCallback<NotReadCountBean> subscriber) {
        // Takes a userId and yields NotReadCountBean. By contrast, getUnreadMessage and getUnread
        // below take no id and yield UnreadMessageBean.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<NotReadCountBean> userInfoBean = apiServices.getNotReadCount(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //未读变已读
    public void toReadMgs(String userId, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> subscriber) {
        // The BaseBean reply is the only result. Failures reach the subscriber's error path rather
        // than being thrown here.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<BaseBean> userInfoBean = apiServices.toReadMgs(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //inbox收件箱
    public void getInbox(LifecycleTransformer<InboxBean> lifecycleTransformer,
                         BaseGeneralPresenter<IMsgView>.GeneralApiCallback<InboxBean> subscriber) {
        // From here on, the inbox-family calls bind their callbacks to a specific presenter view
        // such as IMsgView, so only that presenter can supply the subscriber.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxBean> inboxBeanObservable = apiServices.getInbox();
        // Schedulers.io() reuses a cached thread pool, so repeated inbox requests do not each
        // spawn a brand-new thread as the newThread-based methods do.
        inboxBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取未读个数
    public void getUnreadMessageGe(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer,
                                   BaseGeneralPresenter<IMsgView>.GeneralApiCallback<UnreadMessageBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        // This is the only call in this file that passes an argument, 1, to getUnreadMessage.
        // getUnreadMessage and getUnread below use the no-argument form.
        Observable<UnreadMessageBean> inboxBeanObservable = apiServices.getUnreadMessage(1);
        inboxBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取未读个数
    public void getUnreadMessage(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer,
                                 BaseGeneralPresenter<IMsgView>.GeneralApiCallback<UnreadMessageBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UnreadMessageBean> inboxBeanObservable = apiServices.getUnreadMessage();
        inboxBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Makes the same no-argument request as getUnreadMessage; only the callback type differs. It
     * is bound to NotificationsToMeView instead of IMsgView, and the two GeneralApiCallback
     * parameterisations are not interchangeable.
     */
    public void getUnread(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer,
                          BaseGeneralPresenter<NotificationsToMeView>.GeneralApiCallback<UnreadMessageBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UnreadMessageBean> inboxBeanObservable = apiServices.getUnreadMessage();
        inboxBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //InboxRead已读
    public void getReadInbox(LifecycleTransformer<InboxReadBean> lifecycleTransformer,
                             BaseGeneralPresenter<IMsgView>.GeneralApiCallback<InboxReadBean> subscriber) {
        // Calls getInboxRead. Its InboxReadBean reply type is shared with the like, mention and
        // system update calls below, so one handler type can serve all of them.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxReadBean> inboxReadBeanObservable = apiServices.getInboxRead();
        inboxReadBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //收到的赞列表
    public void showLikes(RequestBody json, LifecycleTransformer<LikesBean> lifecycleTransformer,
                          BaseGeneralPresenter<ILikeToMeView>.GeneralApiCallback<LikesBean> subscriber) {
        // Forwards the RequestBody built by the caller to showLikes without inspecting or encoding
        // it. The callback must come from a presenter bound to ILikeToMeView.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<LikesBean> model = apiServices.showLikes(json);
        model.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新点赞Like未读为已读
    public void updateLikes(LifecycleTransformer<InboxReadBean> lifecycleTransformer,
                            BaseGeneralPresenter<ILikeToMeView>.GeneralApiCallback<InboxReadBean> subscriber) {
        // Takes no ids: the request to getUpdateLikes carries no arguments from the caller, unlike
        // updateLikeReadState above, which sends a userId and a cId.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxReadBean> inboxReadBeanObservable = apiServices.getUpdateLikes();
        inboxReadBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Yields the plural MentionsToMeBean from getMentions using a body built by the caller. This
     * is distinct from getMentionsToMe, which yields MentionToMeBean from getAtToMe for a userId.
     */
    public void getMentions(RequestBody json, LifecycleTransformer<MentionsToMeBean> lifecycleTransformer,
                            BaseGeneralPresenter<IMentionsToMeView>.GeneralApiCallback<MentionsToMeBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<MentionsToMeBean> model = apiServices.getMentions(json);
        model.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新at回复Mentions未读为已读
    public void updateMentions(LifecycleTransformer<InboxReadBean> lifecycleTransformer,
                               BaseGeneralPresenter<IMentionsToMeView>.GeneralApiCallback<InboxReadBean> subscriber) {
        // The mentions counterpart of updateLikes: it takes no arguments, and its callback is tied
        // to IMentionsToMeView.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxReadBean> inboxReadBeanObservable = apiServices.updateMentions();
        inboxReadBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //系统服务 service
    public void getService(RequestBody json, LifecycleTransformer<ServiceBean> lifecycleTransformer,
                           BaseGeneralPresenter<IServiceView>.GeneralApiCallback<ServiceBean> subscriber) {
        // Forwards the caller's RequestBody to getService; the callback must come from a presenter
        // bound to IServiceView.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ServiceBean> serviceBeanObservable = apiServices.getService(json);
        serviceBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //system系统数据
    public void getSystem(RequestBody json, LifecycleTransformer<SystemBean> lifecycleTransformer, BaseGeneralPresenter<ISystemView>.GeneralApiCallback<SystemBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<SystemBean> serviceBeanObservable = apiServices.getSystem(json);
        // This method and those below use Schedulers.newThread() again, so each call spawns a new
        // thread rather than borrowing from the io pool used by the methods just above.
        serviceBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //反馈详情接口
    public void getNotes(int page, LifecycleTransformer<ServiceFeedbackBean> lifecycleTransformer, ApiCallback<ServiceFeedbackBean> subscriber) {
        // page is an int passed straight through. No lower bound is enforced here, so zero or
        // negative values go to getNotes as given.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<ServiceFeedbackBean> serviceFeedbackBeanObservable = apiServices.getNotes(page);
        serviceFeedbackBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * A no-argument request to UpDateSystem, answered with the same InboxReadBean type as the
     * other update calls. It accepts a plain ApiCallback rather than a presenter callback.
     */
    public void UpDateSystem(LifecycleTransformer<InboxReadBean> lifecycleTransformer, ApiCallback<InboxReadBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxReadBean> inboxReadBeanObservable = apiServices.UpDateSystem();
        inboxReadBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends a RequestBody built by the caller to SendOutService. The reply type, InboxReadBean, is
     * the same as the update calls', so callers can tell the replies apart only by which call they
     * made.
     */
    public void SendOutService(RequestBody json, LifecycleTransformer<InboxReadBean> lifecycleTransformer, ApiCallback<InboxReadBean> subscriber) {
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<InboxReadBean> inboxReadBeanObservable = apiServices.SendOutService(json);
        inboxReadBeanObservable.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取用户信息
    public void getUser(String userId, LifecycleTransformer<UserInfoBean> lifecycleTransformer, ApiCallback<UserInfoBean> subscriber) {
        // Calls the same getUser endpoint as MainModel.getUsre, but accepts any ApiCallback rather
        // than an IMainView presenter's GeneralApiCallback.
        ApiServices apiServices = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);
        Observable<UserInfoBean> userInfoBean = apiServices.getUser(userId);
        userInfoBean.compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
