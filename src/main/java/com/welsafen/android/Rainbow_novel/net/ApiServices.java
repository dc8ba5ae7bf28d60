/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance builds a
 * proxy from it, and each method call becomes one request: the annotation gives the verb and path,
 * the @Path and @Query arguments fill in the URL, and an @Body argument is serialized by the
 * converter that Retrofit instance is configured with. All methods return RxJava Observables
 * except getChapterContent and refreshToken, which return Call objects. Those two can be executed
 * synchronously or enqueued by the caller. An Observable needs an RxJava call adapter and sends
 * its request only when subscribed, and each new subscription sends the request again. The
 * interface holds no state. Where a method takes an accessToken, the session token travels as a
 * query parameter on that call only.
 */
package com.welsafen.android.Rainbow_novel.net;

import com.welsafen.android.Rainbow_novel.bean.ActivityBoxListBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityListBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookBannerBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookHomeListBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.BookRecommendBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterCommentNumBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigurationBean;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.bean.EasterCheckBean;
import com.welsafen.android.Rainbow_novel.bean.EasterDoBean;
import com.welsafen.android.Rainbow_novel.bean.FaceBookEventsBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.FeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.FirstPurchaseBean;
import com.welsafen.android.Rainbow_novel.bean.FissionUserActivityTaskBean;
import com.welsafen.android.Rainbow_novel.bean.FloatWindowBean;
import com.welsafen.android.Rainbow_novel.bean.FreeMembershipBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.GetNewHomeModuleBean;
import com.welsafen.android.Rainbow_novel.bean.GetPackRewardBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftRewardBean;
import com.welsafen.android.Rainbow_novel.bean.GiftShowBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleOrderInfoBean;
import com.welsafen.android.Rainbow_novel.bean.GooglePaySucBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleRatingBean;
import com.welsafen.android.Rainbow_novel.bean.GuideRmdTagBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean1;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean2;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean3;
import com.welsafen.android.Rainbow_novel.bean.InboxBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.bean.JuneLandingPageBean;
import com.welsafen.android.Rainbow_novel.bean.LatestWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.LevelUpBean;
import com.welsafen.android.Rainbow_novel.bean.LikeToMeBean;
import com.welsafen.android.Rainbow_novel.bean.LikesBean;
import com.welsafen.android.Rainbow_novel.bean.LimitFreeBean;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.LookChapterOneBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryUserTimesBean;
import com.welsafen.android.Rainbow_novel.bean.MentionToMeBean;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.bean.MineBannerJumpBean;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;
import com.welsafen.android.Rainbow_novel.bean.MsgBean;
import com.welsafen.android.Rainbow_novel.bean.MsgVoteBean;
import com.welsafen.android.Rainbow_novel.bean.MyCommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.bean.MylikesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.NewUserGiftBean;
import com.welsafen.android.Rainbow_novel.bean.NotReadCountBean;
import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayDefaultTab;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.PopularSearchBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.bean.ReadHistoryBean;
import com.welsafen.android.Rainbow_novel.bean.ReadThreeChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.ReadingCountDownBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeListBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeResultBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUrlBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUserListBean;
import com.welsafen.android.Rainbow_novel.bean.RegistSucBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreExpireBean;
import com.welsafen.android.Rainbow_novel.bean.SearchResultBean;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.SinglesAwardBoxBean;
import com.welsafen.android.Rainbow_novel.bean.SpDetailBean;
import com.welsafen.android.Rainbow_novel.bean.SpRecordBean;
import com.welsafen.android.Rainbow_novel.bean.SpeedReadBean;
import com.welsafen.android.Rainbow_novel.bean.SplashBean;
import com.welsafen.android.Rainbow_novel.bean.SubProductBean;
import com.welsafen.android.Rainbow_novel.bean.SubProductListBean;
import com.welsafen.android.Rainbow_novel.bean.SystemBean;
import com.welsafen.android.Rainbow_novel.bean.ThemeSectionBookListBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyClaimBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyClaimGiftBagBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;
import com.welsafen.android.Rainbow_novel.bean.UnLockChapterSuc;
import com.welsafen.android.Rainbow_novel.bean.UnlockChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateReadTimeBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateRewardsBean;
import com.welsafen.android.Rainbow_novel.bean.UserChapterInterestBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.UserLikeListBean;
import com.welsafen.android.Rainbow_novel.bean.VipChapterProductBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.checkFissionRewardBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.FeedBackRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiServices {
    //首页  推荐
    @GET("/index/data")
    Observable<BookHomeListBean> getIndex();

    //首页数据1
    @GET("/newindex/data1")
    Observable<HomeIndexBean1> getHomeIndex1(@Query("novelType") int novelType, @Query("tagId") Integer tagId);

    //首页数据2
    @GET("/newindex/data2")
    Observable<HomeIndexBean2> getHomeIndex2(@Query("novelType") int novelType);

    //首页数据3
    @GET("/newindex/data3")
    Observable<HomeIndexBean3> getHomeIndex3(@Query("novelType") int novelType);

    //首页导航轮播图
    @POST("/newindex/home/navigation/banner")
    Observable<NewHomeHeadBannerBean> getHomeHeadBanner();

    //获取公共配置
    @GET("common/get/{key}")
    Observable<ConfigBean> getCommonConfig(@Path("key") String key);

    //获取开屏信息
    @GET("/common/openPage")
    Observable<SplashBean> getSplashInfo(@Query("novelType") int novelType);

    //埋点位置统计
    @POST("/common/location/statistics")
    Observable<BaseBean> locationStatistics(@Body RequestBody requestBody);

    //分类列表
    @GET("/category/categories")
    Observable<CategoryBean> getCategories();

    //分类书籍列表
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategory(@Body BaseListRe baseList, @Path("categoryId") int categoryid, @Path("orderType") int orderType, @Query("novelType") int novelType);

    // status:更新状态    exclusive: 独家
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryS(@Body BaseListRe baseList, @Path("categoryId") int categoryid, @Path("orderType") int orderType, @Query("novelType") int novelType,@Query("status")String status);

    /**
     * Hits the same endpoint as getNovelByCategory and adds only the exclusive query parameter.
     * Retrofit adds query parameters in the order the method declares them. With novelType 2 and
     * exclusive "1", the URL gets "?novelType=2&exclusive=1" after the two path segments. A null
     * exclusive is left out, so the request is then the same as getNovelByCategory's.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryE(@Body BaseListRe baseList, @Path("categoryId") int categoryid, @Path("orderType") int orderType, @Query("novelType") int novelType,@Query("exclusive")String exclusive);

    /**
     * Combines the status and exclusive filters of the two previous overloads on the same
     * endpoint. Because Retrofit drops null query values, passing null for one filter reproduces
     * getNovelByCategoryS or getNovelByCategoryE. Passing null for both reproduces the plain
     * getNovelByCategory request. The body still carries the list paging, and categoryId and
     * orderType still fill the path.
     */
    @POST("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByCategoryEs(@Body BaseListRe baseList, @Path("categoryId") int categoryid,
                                                         @Path("orderType") int orderType, @Query("novelType") int novelType,
                                                         @Query("exclusive") String exclusive, @Query("status") String status);

    //标签书籍列表
    @POST("/noveltag/getNovelByTag/{tagId}/{orderType}")
    Observable<CategoryTagBookBean> getNovelByTag(@Body BaseListRe baseList, @Path("tagId") int tagid, @Path("orderType") int orderType, @Query("novelType") int novelType);

    //最近更新书籍列表
    @POST("/h5/novel/lastupdate")
    Observable<BookListPageBean> getLatestUpdate(@Body BaseListRe baseList, @Query("novelType") int novelType);

    //书架推荐书籍
    @GET("/collection/recommendBook")
    Observable<BookRecommendBean> getRecommendBook();

    //书架推荐书籍多本
    @GET("/collection/recommendBooks")
    Observable<BookListBean> getRecommendBooks();

    //阅读完小说推荐的书籍
    @GET("/content/getReadingRecommendBooks/{novelId}")
    Observable<RecommendBookBean> getRecommendBooks(@Path("novelId") int novelId, @Query("novelType") int novelType);

    //下载书籍
    @GET("/download/{novelId}")
    Observable<BaseBean> toDownload(@Path("novelId") int novelId);

    //批量下载书架书籍
    @POST("/download/batch/collection")
    Observable<BaseBean> batchDownload(@Query("novelIds") String novelIds);

    //批量下载前检查
    @POST("/download/batch/check/collection")
    Observable<CheckDownloadBean> batchDownloadCheck(@Query("novelIds") String novelIds);

    //下载前检查
    @GET("/download/check/{novelId}")
    Observable<CheckDownloadBean> checkDownload(@Path("novelId") int novelId);
    //书架小说
    @GET("/collection/getCollection")
    Observable<BookListBean> getCollection(@Query("accessToken") String accessToken, @Query("novelType") int novelType,
                                           @Query("queryType") int queryType, @Query("sortType") int sortType);

    //书架内搜索
    @GET("/el/collection/search")
    Observable<SearchResultBean> collectionSearch(@Query("searchContent") String searchContent, @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);

    //获取书籍详情
    @GET("/noveldetail/getNovelDetailByNovelId/{id}")
    Observable<BookDetailsBean> getBookDetails(@Path("id") int id, @Query("accessToken") String accessToken);

    //书籍阅读次数统计
    @GET("/noveldetail/addcount/{id}")
    Observable<BaseBean> addNovelCount(@Path("id") int novelId);

    //获取书籍续读信息
    @GET("/noveldetail/getContinuedInfoByNovelId/{id}")
    Observable<ChapterBrokenBean> getContinuedInfoByNovelId(@Path("id") int novelId);

    //获取标签列表v1
    @GET("/noveltag/getNovelCategories/v1")
    Observable<CategoryTagBean> getNovelCategories();

    //获取目录
    @POST("/noveldetail/getChaptersByNovelId/{id}")
    Observable<ChapterBean> getBookCatalogue(@Body RequestBody bookContentRequest, @Path("id") int id, @Query("accessToken") String accessToken);

    //收藏
    @POST("/noveldetail/addCollection/{id}")
    Observable<BaseBean> addCollection(@Path("id") Integer id, @Query("accessToken") String accessToken);

    //获取书架配图
    @GET("/collection/banners")
    Observable<BookBannerBean> getBookBanners();

    //s2s广告跳转
    @POST("/app/s2s/jump")
    Observable<S2sJumpBean> appAdS2sJump(@Body RequestBody bookContentRequest);

    //用户信息
    @GET("/user/getUser")
    Observable<UserInfoBean> getUser (@Query("accessToken") String accessToken);

    //设置用户喜好分类
    @POST("/userCategory/categories/{type}")
    Observable<BaseBean> setUserLikeTag(@Body RequestBody bookContentRequest,@Path("type") int type,@Query("accessToken") String accessToken);

    //获取应用配置
    @POST("/app/configuration")
    Observable<ConfigurationBean> getConfiguration();

    /**
     * All five values go into the query string, with no body and no accessToken parameter.
     * Retrofit URL-encodes each value, so a remark containing spaces or "&" reaches the server as
     * one parameter. Any argument passed as null is left out of the URL rather than sent as an
     * empty value.
     */
    @POST("/common/replenishOrderRecord")
    Observable<BaseBean> replenishOrderRecord(@Query("userId")String userId, @Query("productId") String productId,
                                              @Query("tradeTime") String tradeTime, @Query("thirdPartOrderNo") String thirdPartOrderNo,
                                              @Query("remark") String remark);

    //阅读小说内容
    @POST("/content/read")
    Call<ChapterContentBean> getChapterContent(@Body RequestBody bookContentRequest, @Query("accessToken") String accessToken);

    //更新阅读进度
    @POST("/content/updatePageReadingProgress")
    Observable<BaseBean> updateProgress(@Body UpdateReadProgressRe body, @Query("accessToken") String accessToken);

    //获取阅读小说内容v2
    @POST("/content/read/v2")
    Observable<ChapterContentBean> getReadContent(@Body RequestBody bookContentRequest, @Query("accessToken") String accessToken);

    //阅读章节记录
    @POST("/noveldetail/readChapters/v1")
    Observable<ReadThreeChaptersBean> readChapters(@Query("accessToken") String accessToken, @Query("novelId") int novelId,
                                                   @Query("chapterId") int chapterId);

    //阅读历史
    @GET("/collection/getReadingHistory")
    Observable<ReadHistoryBean> getReadHistory(@Query("accessToken") String accessToken, @Query("novelType") int novelType);

    //阅读历史删除
    @POST("/collection/delReadingHistory")
    Observable<BaseBean> delReadHistory(@Query("novelIds") String novelIds, @Query("accessToken") String accessToken);

    //阅读完推荐的下一本书籍
    @GET("/content/reading/next/favorite/v2")
    Observable<BookListBean> getReadingFavorite(@Query("currentNovelId") int currentNovelId);

    //获取消息中心信息
    @GET("/messages/getMessages")
    Observable<MsgBean> getMessages(@Query("accessToken") String accessToken);

    //获取书籍评论列表
    @POST("/novelcomment/getNovelCommentByNovelId/{type}/{id}")
    Observable<BookCommentBean> getBookComments(@Body BaseListRe baseList,@Path("type") int type, @Path("id") int novelId, @Query("accessToken") String accessToken, @Query("orderType") int orderType);

    //精选评论
    @POST("/novelcomment/getNovelFeaturedReviews")
    Observable<SelectedCommentsBean> getSelectedComments(@Query("id") int id);

    //用户对书籍的评分
    @GET("/novelcomment/user/novel/score")
    Observable<CommentStat> getCommentStar(@Query("novelId") int novelId);

    //举报评论
    @POST("/novelcomment/report")
    Observable<BaseBean> commentReport(@Body CreateCommentReport commentreport, @Query("accessToken") String accessToken);

    //评论点赞
    @POST("/novelcomment/likeComment/{commentId}/{type}/{likeType}")
    Observable<BaseBean> addCommentVote(@Path("type") int type,@Path("likeType") int likeType, @Path("commentId") int commentId, @Query("accessToken") String accessToken);

    //查看章节评论列表
    @POST("/noveldetail/getCommentsByChapterId/{id}")
    Observable<BookCommentBean> getBookChapterComments(@Body BaseListRe baseList, @Path("id") int id, @Query("accessToken") String accessToken);

    //获取评论下的所有回复（分页）
    @POST("/novelcomment/getAllReplyByCommentId/{commentId}")
    Observable<CommentReplyBean> getAllReply(@Body BaseListRe baseList, @Path("commentId") int commentId, @Query("replyId") Integer replyId, @Query("accessToken") String accessToken);


    //获取章节评论数
    @GET("/noveldetail/getChapterCommentNumber/{chapterId}")
    Observable<ChapterCommentNumBean> getChapterCommentNum(@Path("chapterId") int chapterId, @Query("accessToken") String accessToken);

    //提交评论
    @POST("/novelcomment/createNovelComment/v1")
    Observable<CreateCommentSucBean> createComment(@Body CreateCommentRe baseList, @Query("accessToken") String accessToken);

    //创建回复
    @POST("/novelcomment/createCommentReply")
    Observable<CreateReplySucBean> createReply(@Body CreateReplyRe baseList, @Query("accessToken") String accessToken);


    //刷新令牌
    @POST("/user/get/{accessToken}/{refreshToken}")
    Observable<LoginBean> refreshTokenAsyn(@Path("accessToken") String accessToken, @Path("refreshToken") String refreshToken, @Query("sign") String sign);
    //刷新令牌 同步
    @POST("/user/get/{accessToken}/{refreshToken}")
    Call<LoginBean> refreshToken(@Path("accessToken") String accessToken, @Path("refreshToken") String refreshToken, @Query("sign") String sign);

    //获取刷新令牌
    @POST("/user/get/rft")
    Observable<LoginBean> getRefreshToken();

    //注册
    @POST("/user/regist")
    Observable<RegistSucBean> register(@Body RequestBody bookContentRequest);

    //重置密码
    @POST("/user/resetPass")
    Observable<BaseBean> resetPwd(@Query("email") String email);

    //发送邮件
    @POST("/user/sendActiveEmail")
    Observable<BaseBean> sendEmail(@Query("email") String email);

    //登录
    @POST("/user/login")
    Observable<LoginBean> login(@Body RequestBody bookContentRequest);

    //第三方授权登录
    @POST("/user/thirdLogin")
    Observable<LoginBean> thirdLogin(@Body RequestBody bookContentRequest);

    //游客登录
    @POST("/user/tourist")
    Observable<BaseBean> tourist();

    //绑定用户来源
    @POST("/user/source")
    Observable<BaseBean> bindUserSource(@Body RequestBody bookContentRequest);

    //登出
    @POST("/user/logout")
    Observable<BaseBean> logout(@Query("accessToken") String accessToken);


    //修改密码
    @POST("/user/modifyPass")
    Observable<BaseBean> changePwd(@Body RequestBody bookContentRequest, @Query("accessToken") String accessToken);

    /**
     * A POST with only a path argument, so the request body is empty. The int id is written into
     * the path in decimal, e.g. 57 gives "/noveldetail/get/first/look/chapter/one/57". The
     * response comes back as LookChapterOneBean.
     */
    @POST("/noveldetail/get/first/look/chapter/one/{id}")
    Observable<LookChapterOneBean> lookChapterOne(@Path("id") int id);

    //用户信息修改
    @POST("/user/modifyUserInfo")
    Observable<BaseBean> changeUserInfo(@Body ChangeUserInfoRe baseList, @Query("accessToken") String accessToken);

    //书籍更新通知开关
    @POST("/collection/notificationSwitch")
    Observable<BaseBean> notificationSwitch(@Query("notificationSwitchStatus") int status, @Query("novelId") int novelid);

    //删除收藏书籍
    @POST("/collection/delCollection")
    Observable<BaseBean> delCollection(@Query("novelIds") String novelIds, @Query("accessToken") String accessToken);

    //充值商品样式
    @GET("/userpay/productList/style")
    Observable<PayProductStyleBean> getProductStyle();

    //充值页默认标签
    @GET("/userpay/productList/defaultTab")
    Observable<PayDefaultTab> getPayDefaultTab();

    //会员权益
    @GET("/userpay/vip/privileges")
    Observable<PrivilegeBean> getPrivilege();

    //充值页面数据
    @GET("/userpay/getProductList")
    Observable<ProductListBean> getProductList(@Query("devicetype") int devicetype, @Query("goodsType") float goodsType);

    /**
     * goodId fills the path. accessToken, devicetype, discountCardId and orderType follow as query
     * parameters in that order. discountCardId is a String, so passing null leaves it out
     * entirely, while the two int parameters are always sent. For example, goodId 12 and orderType
     * 1 with no card give "/userpay/payPrepare/12?accessToken=…&devicetype=…&orderType=1".
     */
    @GET("/userpay/payPrepare/{goodId}")
    Observable<PayPrepareBean> payPrepare(@Path("goodId") int goodId, @Query("accessToken") String accessToken, @Query("devicetype") int devicetype, @Query("discountCardId") String discountcardid, @Query("orderType") int orderType);

    /**
     * The body is a raw okhttp RequestBody, so Retrofit sends it as-is without the converter. The
     * caller decides its content type and bytes. The access token still goes in the query string
     * beside it.
     */
    @POST("/userpay/androidPaySuccess")
    Observable<GooglePaySucBean> paySuccess(@Body RequestBody bookContentRequest, @Query("accessToken") String accessToken);

    //获取谷歌订单信息
    @POST("/userpay/get/android/order/information")
    Observable<GoogleOrderInfoBean> getGoogleOrderInfo(@Body RequestBody body);

    /**
     * Sends deviceNo and token as URL-encoded query parameters of an empty-bodied POST. The method
     * takes no accessToken, so nothing here ties the request to a session. A null token drops the
     * parameter instead of sending an empty one.
     */
    @POST("/common/firebase/token")
    Observable<BaseBean> addFirebaseToken(@Query("deviceNo") String deviceNo, @Query("token") String token);

    /**
     * A GET with no parameters at all. Because the Observable sends a new request on every
     * subscription, subscribing twice makes two calls to this endpoint.
     */
    @GET("/app/addOpenRecord")
    Observable<BaseBean> addOpenRecord();

    //上报阅读时长
    @POST("/score/readingDuration")
    Observable<UpdateReadTimeBean> updateReadDuration(@Body RequestBody body,@Query("duration") long duration, @Query("accessToken") String accessToken);

    //限时免费小说提示
    @POST("/content/prompt/limitedTimeFreeNovel")
    Observable<LimitFreeBean> limitedTimeFreeNovel(@Query("novelId") int novelId);

    //添加搜索记录
    @GET("/el/addSearchData")
    Observable<BaseBean> addSearchData(@Query("searchContent") String searchContent,@Query("deviceId") String deviceId,@Query("deviceType") int deviceType, @Query("accessToken") String accessToken);

    //搜索结果点击统计
    @GET("/el/addSearchDataCount")
    Observable<BaseBean> addSearchDataCount(@Query("novelId") int novelId);

    //热门搜索
    @GET("/el/popular")
    Observable<PopularSearchBean> popularSearch(@Query("novelType") int novelType);

    //前缀搜索书籍列表
    @GET("/el/prefix/search")
    Observable<SearchResultBean> search(@Query("searchContent") String searchContent, @Query("novelType") int novelType);

    //书籍榜单菜单
    @POST("/novel/ranking/types/v1")
    Observable<RankingTypesBean> getRankingTypes();

    //榜单列表
    @POST("/novel/ranking/list")
    Observable<RankingListBean> getRankingList(@Body RequestBody baseList);

    //榜单-赠送礼物列表
    @GET("/novel/ranking/reward/list")
    Observable<BookListBean> getRankByGiftList(@Query("novelType") int novelType);

    //榜单-投票列表
    @GET("/novel/ranking/vote/list")
    Observable<BookListBean> getRankByVoteList(@Query("novelType") int novelType);

    //书籍粉丝榜
    @GET("/novel/ranking/fans/list")
    Observable<FansListBean> getFansList(@Query("id") int id, @Query("accessToken") String accessToken);

    //首页编辑推荐
    @GET("/novel/first/recommend/books")
    Observable<RecommendNovelsBean> recommendBooks(@Query("type") int type);

    //首页编辑推荐v2
    @GET("/novel/first/recommend/books/v2")
    Observable<RecommendNovelsBean> recommendBooksV2();

    //会员免费书籍列表
    @GET("/novel/vip/free")
    Observable<BookListPageBean> getVipBookList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //抢先看书籍列表
    @GET("/novel/first/look/list")
    Observable<BookListPageBean> novelFirstLookList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //会员免费书籍
    @GET("/novel/vip/membership/free")
    Observable<NovelVipMembershipFreeListBean> novelVipMembershipFreeList();

    //礼物列表
    @GET("/gift/getGiftList")
    Observable<GiftListBean> getGiftList(@Query("devicetype") String devicetype, @Query("novelId") int novelId);

    //投票数和赞赏数
    @GET("/vote/rankandvotes")
    Observable<GiftAndVoteBean> getGiftAndVotes(@Query("novelId") int novelId, @Query("accessToken") String accessToken);

    //赠送礼物
    @GET("/gift/giveGift/{novelId}/{giftId}")
    Observable<BaseBean> giveGift(@Path("novelId") int novelId, @Path("giftId") int giftId, @Query("devicetype") int devicetype, @Query("accessToken") String accessToken);

    //投票
    @POST("/vote/vote")
    Observable<BaseBean> goToVote(@Query("novelId") int novelId, @Query("device") int devicetype, @Query("accessToken") String accessToken);

    //提交反馈
    @POST("/opinion/feedback")
    Observable<UpdateFeedbackBean> getFeedback(@Body RequestBody baseList);

    //添加反馈
    @POST("/common/addFeedBack")
    Observable<FeedbackBean> addFeedback(@Body FeedBackRe feedBack, @Query("accessToken") String accessToken);

    //获取反馈列表
    @POST("/opinion/records")
    Observable<ServiceBean> getService(@Body RequestBody baseList);

    //反馈详情
    @GET("/opinion/{id}")
    Observable<ServiceFeedbackBean> getNotes(@Path("id") int id);

    //回复
    @POST("/opinion/reply")
    Observable<InboxReadBean> SendOutService(@Body RequestBody baseList);

    //获取点赞消息
    @POST("/messages/get/user/likes")
    Observable<LikesBean> showLikes(@Body RequestBody baseList);

    /**
     * The caller builds the raw request body, so any paging or filter fields are set outside this
     * interface. The mark-as-read call for the same message group is UpDateSystem, which takes no
     * body.
     */
    @POST("/messages/get/sys/messages")
    Observable<SystemBean> getSystem(@Body RequestBody baseList);

    /**
     * Takes no argument, so this POST goes out with an empty body. The whole result comes back in
     * one InboxBean with no paging fields sent. getInboxRead is the matching call for marking the
     * same group read.
     */
    @POST("/messages/get/user/station/letter")
    Observable<InboxBean> getInbox();

    /**
     * Like getSystem and showLikes, this takes a caller-built raw body. Paging or filter content
     * is decided outside this interface. The matching read-marking call is updateMentions.
     */
    @POST("/messages/get/user/mentions")
    Observable<MentionsToMeBean> getMentions(@Body RequestBody baseList);

    /**
     * An empty-bodied POST with no ids, so nothing in the request picks out single messages. For
     * marking chosen ids, toReadMgs takes them as a query string. The reply is parsed as
     * InboxReadBean, the same type SendOutService and the other read-marking calls return.
     */
    @POST("/messages/user/sys/messages/have/read")
    Observable<InboxReadBean> UpDateSystem();

    /**
     * Same shape as UpDateSystem: no parameters, an empty POST body, and an InboxReadBean reply.
     * Only the path differs, and it targets the group that getInbox fetches.
     */
    @POST("/messages/user/station/letter/have/read")
    Observable<InboxReadBean> getInboxRead();

    /**
     * Marks the group that showLikes fetches. It sends no ids and no body, so one call covers the
     * whole group.
     */
    @POST("/messages/update/user/likes/have/read")
    Observable<InboxReadBean> getUpdateLikes();

    /**
     * Pairs with getMentions. Like the other read-marking calls above, it carries no parameters,
     * and its reply is read into InboxReadBean.
     */
    @POST("/messages/update/user/mentions/have/read")
    Observable<InboxReadBean> updateMentions();

    //批量标记消息已读
    @POST("/messages/batch/already/read")
    Observable<BaseBean> toReadMgs(@Query("ids") String ids);

    //获取分享链接
    @GET("/noveldetail/share/{id}")
    Observable<ShareInfoBean> getSharePath(@Path("id") int id);

    //礼包信息
    @GET("/giftPack/view")
    Observable<GiftShowBean> getGift(@Query("accessToken") String accessToken);

    //领取礼包
    @POST("/giftPack/claim")
    Observable<GiftRewardBean> getGiftReward(@Query("accessToken") String accessToken);

    //签到日历数据
    @GET("/score/signInData")
    Observable<SignInListBean> getSignInData(@Query("accessToken") String accessToken);

    //签到
    @POST("/score/signIn")
    Observable<SignInSucBean> toSignIn(@Query("accessToken") String accessToken);

    //书币权益页面顶部数据
    @GET("/score/scoreAndDuration")
    Observable<ScoreAndDurationBean> getScoreAndDuration(@Query("accessToken") String accessToken);

    //书币即将过期提示
    @GET("/score/will/expire/prompt")
    Observable<ScoreExpireBean> scoreExpirePrompt();

    //书币权益页面每日任务数据v1
    @GET("/score/dailyMissions/v1")
    Observable<DailyMissionsBean> getDailyMissions(@Query("accessToken") String accessToken);

    //等级任务
    @GET("/task/getValueTasks")
    Observable<LevelUpBean> getLevelUpTask();

    //我的等级
    @GET("/task/getMyValues")
    Observable<MineLevelBean> getMineLevel(@Query("accessToken") String accessToken);

    //做任务
    @GET("/task/getValueTasks/{taskId}")
    Observable<BaseBean> getValueTasks(@Path("taskId") int taskId, @Query("accessToken") String accessToken);

    //领取书币奖励
    @GET("/task/getRewardScore/{receiveId}")
    Observable<BaseBean> getRewardScore(@Path("receiveId") int receiveId, @Query("accessToken") String accessToken);

    //SP页面分类数据
    @GET("/score/mySP")
    Observable<SpDetailBean> getMySpDetail(@Query("accessToken") String accessToken);

    //SP记录
    @POST("/score/SPRecords")
    Observable<SpRecordBean> getSpRecords(@Body BaseListRe baseList, @Query("type") int type, @Query("accessToken") String accessToken);

    //我的点赞列表（评论列表）
    @POST("/novelcomment/getMyLikes")
    Observable<MylikesBean> getMyLikes(@Body BaseListRe baseList, @Query("accessToken") String accessToken);

    //我的收到点赞（评论列表）
    @POST("/novelcomment/getLikeMe")
    Observable<LikeToMeBean> getLikeToMe(@Query("accessToken") String accessToken);

    //获取未读消息数量
    @POST("/messages/get/unread/number")
    Observable<UnreadMessageBean> getUnreadMessage();

    //按类型获取未读消息数量
    @POST("/messages/get/unread/number")
    Observable<UnreadMessageBean> getUnreadMessage(@Query("type") int type);

    //我的评论信息列表
    @POST("/novelcomment/getMyComments")
    Observable<MyCommentReplyBean> getMyComments(@Body BaseListRe baseList,@Query("accessToken") String  accessToken);

    //@我的评论
    @POST("/novelcomment/getAtMeComment")
    Observable<MentionToMeBean> getAtToMe(@Query("accessToken") String accessToken);


    //版本更新接口
    @GET("/appUpdate/version")
    @Headers("device:Android")
    Observable<CustomUpdateBean> getUpdateInfo();


    //邀请页信息
    @GET("/invitation/page")
    Observable<InviteBean> getInviteInfo(@Query("accessToken") String accessToken);

    //领取邀请奖励
    @GET("/invitation/get/reward")
    Observable<BaseBean> getInviteReward(@Query("accessToken") String accessToken, @Query("invitationCode") String invitationCode);

    //批量解锁章节
    @POST("/chapterpay/unlockChapter/{novelId}")
    Observable<UnlockChaptersBean> unlockChapters(@Path("novelId") int novelId, @Body List<Integer> ids);

    //解锁章节
    @GET("/chapterpay/unlockChapter/{novelId}/{chapterId}")
    Observable<UnLockChapterSuc> goToUnlockChapter(@Path("novelId") int novelId,
                                                   @Path("chapterId") int chapterId,
                                                   @Query("unlockType") int unlockType,
                                                   @Query("devicetype") int devicetype,
                                                   @Query("accessToken") String accessToken);

    //更新奖励
    @POST("/activity/new/android/update/reward")
    Observable<UpdateRewardsBean> updateReward();

    //获取可用抵用券
    @GET("/userpay/available/vouchers/get")
    Observable<VoucherListBean> getAvailableVouchers();

    //未读评论数
    @POST("/novelcomment/getNotReadCount")
    Observable<NotReadCountBean> getNotReadCount(@Query("accessToken") String accessToken);


    //每日更新小说功能
    @POST("/novel/daily/updates")
    Observable<NewHomeDailyUpdatesBean> getNewHomeDailyUpdates(@Body RequestBody requestBody);

    //解锁更多章节计算
    @GET("/chapterpay/unlockMore/calculation")
    Observable<UnlockMoreInfoBean> unlockMoreCalculation(@Query("novelId") int novelId, @Query("chapterId") int chapterId);

    //解锁更多章节
    @GET("/chapterpay/unlockMore/do")
    Observable<BaseBean> unlockMoreDo(@Query("novelId") int novelId, @Query("chapterId") int chapterId,
                                      @Query("unlockChapterNum") int unlockChapterNum);

    //活动弹窗列表
    @GET("/activity/box")
    Observable<ActivityBoxListBean> getActivityBoxList();

    //首充引导弹窗
    @GET("/activity/first/purchase/guide/box")
    Observable<FirstPurchaseBean> firstPurchaseGuide();

    //活动弹窗通知
    @GET("/activity/registration/popup/notify")
    Observable<BaseBean> activityNotify(@Query("accessToken") String accessToken, @Query("status") int state);

    //活动操作
    @POST
    Observable<HomeActivityDoBean> doActivityBox(@Url String url);

    //检查活动时间
    @GET("/activity/check/time")
    Observable<ActivityPopupBean> getActivityPopup(@Query("accessToken") String accessToken, @Query("enName") String enName);

    //收藏提示
    @POST("/collection/prompt")
    Observable<ReadingCountDownBean> collectionPrompt();

    //新用户免费阅读倒计时
    @POST("/user/new/user/free/reading/countdown")
    Observable<ReadingCountDownBean> readingCountDown();

    //评分弹窗
    @GET("/app/rating/box")
    Observable<GoogleRatingBean> getGoogleRatingBox();

    //首页模块
    @GET("/newindex/home/module/v1")
    Observable<GetNewHomeModuleBean> getNewHomeModule();

    //首页模块数据
    @POST("/newindex/home/module/data")
    Observable<NewHomeModuleDataBean> getNewHomeModuleData(@Body RequestBody requestBody);

    //小说筛选条件
    @POST("/novel/filter/condition")
    Observable<NovelFilterConditionBean> queryNovelFilterConditionList();

    //新人大礼包弹窗
    @POST("/user/new/user/gift/pack/popups")
    Observable<NewUserGiftBean> getNewUserGiftDialog();

    //新人大礼包 领取
    @POST("/user/new/user/gift/pack/reward")
    Observable<GetPackRewardBean> getPackReward();

    /*
    单身节 任务
     */
    //领取奖励
    @POST("/activity/singles/day/coupons/receive/award/do")
    Observable<LotteryActivityDoBean> singlesReceiveAwardDo();

    //奖励弹窗
    @POST("/activity/singles/day/coupons/receive/award/box")
    Observable<SinglesAwardBoxBean> singlesAwardBox();

    /**
     * id is sent as a String query parameter on a POST with an empty body. A null id is dropped
     * from the URL rather than sent as "null".
     */
    @POST("/turkey/claim")
    Observable<TurkeyClaimBean> turkeyClaim(@Query("id") String id);

    /**
     * No parameters; the POST goes out with an empty body. The reply is read as
     * TurkeyClaimGiftBagBean, a separate type from turkeyClaim's TurkeyClaimBean.
     */
    @POST("/turkey/gift")
    Observable<TurkeyClaimGiftBagBean> turkeyGift();

    /**
     * A parameterless POST whose reply type, checkFissionRewardBean, starts in lower case. Refer
     * to it exactly as spelled in imports and callers.
     */
    @POST("/user/check/fission/reward")
    Observable<checkFissionRewardBean> checkFissionReward();

    /**
     * The reply is parsed into InviteBean, the same type getInviteInfo returns, so both results
     * can be read with the same fields. Only the path differs.
     */
    @GET("/invitation/check/reward/frame")
    Observable<InviteBean> checkInviteReward(@Query("accessToken") String accessToken);

    /**
     * Same endpoint template as getCommonConfig, but this path has a leading slash. It therefore
     * resolves from the host root, while the other resolves relative to the base URL's path. key
     * is path-encoded because the annotation leaves encoded false, so a key of "a/b" is sent as
     * "a%2Fb" and stays one segment.
     */
    @GET("/common/get/{key}")
    Observable<ConfigBean> getFeedbackQuestion(@Path("key") String key);

    /**
     * A GET with no parameters. The reply is read as TurkeyRecordBean.
     */
    @GET("/turkey/unclaimed")
    Observable<TurkeyRecordBean> turkeyUnClaimed();


    /**
     * A parameterless GET. Its reply type, RedeemCodeUrlBean, is separate from the result and list
     * types of the neighbouring exchange-code calls.
     */
    @GET("/exchange/code/groups/url")
    Observable<RedeemCodeUrlBean> getRedeemCodeUrl();

    /**
     * The code is sent in the query string of a POST with an empty body. Retrofit URL-encodes it,
     * so "AB CD" goes out as "AB%20CD". Trimming or case handling has to happen before the call.
     */
    @POST("/exchange/code/do")
    Observable<RedeemCodeResultBean> toRedeemCode(@Query("code") String code);

    /**
     * No parameters. Compare getUserRedeemList, whose path only adds "/user" and whose reply uses
     * a separate type.
     */
    @GET("/exchange/code/winners")
    Observable<RedeemCodeListBean> getRedeemWinner();

    /**
     * Sends no user id or token parameter. Nothing in this request picks out the user; only the
     * "/user" path suffix distinguishes it from getRedeemWinner.
     */
    @GET("/exchange/code/winners/user")
    Observable<RedeemCodeUserListBean> getUserRedeemList();


    /**
     * A GET with no parameters that returns FloatWindowBean. Every subscription fetches it again,
     * since nothing is cached at this layer.
     */
    @GET("/activity/floating/windows")
    Observable<FloatWindowBean> getActivityFloatingWindow();

    /**
     * The lottery calls below come in pairs. Each "/reading" path has a twin without that suffix,
     * and the twin returns the same bean type. This one and lotteryUserTimes both return
     * LotteryUserTimesBean.
     */
    @GET("/activity/lottery/user/times/reading")
    Observable<LotteryUserTimesBean> lotteryTimesReading();

    /**
     * Twin of lotteryTimesReading without the "/reading" suffix. Both return LotteryUserTimesBean,
     * so one display path can serve either lottery.
     */
    @GET("/activity/lottery/user/times")
    Observable<LotteryUserTimesBean> lotteryUserTimes();

    /**
     * A GET with no parameters, read into LotteryActivityDoBean. That is the same type as
     * activityLotteryDo and singlesReceiveAwardDo, so result handling can be shared between them.
     */
    @GET("/activity/lottery/do/reading")
    Observable<LotteryActivityDoBean> lotteryDoReading();

    /**
     * Non-reading twin of lotteryDoReading. Because this is a GET, any HTTP layer that retries or
     * repeats GETs will repeat this call too. Each Observable subscription also sends a new
     * request.
     */
    @GET("/activity/lottery/do")
    Observable<LotteryActivityDoBean> activityLotteryDo();

    /**
     * Prize list for the "/reading" lottery. It returns LotteryPrizesBean, as lotteryPrizes does.
     */
    @GET("/activity/lottery/prizes/reading")
    Observable<LotteryPrizesBean> lotteryPrizeReading();

    /**
     * Prize list without the "/reading" suffix. It takes no parameters and uses the same bean as
     * lotteryPrizeReading.
     */
    @GET("/activity/lottery/prizes")
    Observable<LotteryPrizesBean> lotteryPrizes();

    /**
     * The name does not say "reading", but the path ends in "/reading". It pairs with
     * myWinningRecords by path, not by name, and both return MyWinningRecordsBean.
     */
    @GET("/activity/lottery/my/winning/records/reading")
    Observable<MyWinningRecordsBean> lotteryMyRecords();

    /**
     * Non-reading twin of lotteryMyRecords, with the same MyWinningRecordsBean reply and no
     * parameters.
     */
    @GET("/activity/lottery/my/winning/records")
    Observable<MyWinningRecordsBean> myWinningRecords();

    /**
     * Despite the "add" in its path, this is a GET with no parameters. Its reply is a
     * LotteryUserTimesBean, the same type the times queries return, so the caller can read the
     * updated counts from this reply.
     */
    @GET("/activity/lottery/user/share/times/reading/add")
    Observable<LotteryUserTimesBean> lotteryReadingAdd();

    /**
     * Non-reading twin of lotteryReadingAdd. It is also a GET with no parameters and is read into
     * LotteryUserTimesBean.
     */
    @GET("/activity/lottery/user/share/times/add")
    Observable<LotteryUserTimesBean> shareTimesAdd();

    /**
     * Returns LatestWinningRecordsBean. Its "/reading" twin is lotteryRecords, so the method name
     * alone does not tell the two apart.
     */
    @GET("/activity/lottery/latest/winning/records")
    Observable<LatestWinningRecordsBean> latestWinningRecords();

    /**
     * The "/reading" twin of latestWinningRecords, declared under a shorter name. It is a GET with
     * no parameters.
     */
    @GET("/activity/lottery/latest/winning/records/reading")
    Observable<LatestWinningRecordsBean> lotteryRecords();


    /**
     * Sends novelId and chapterId as query parameters of an empty POST, with no accessToken
     * parameter. It returns UnLockChapterSuc, the same type as goToUnlockChapter, so both unlock
     * routes can share result handling.
     */
    @POST("/videoAd/chapter/unlock")
    Observable<UnLockChapterSuc> unLockChapterByAd(@Query("novelId") int novelId, @Query("chapterId") int chapterId);

    /**
     * A POST with no parameters and an empty body. The reply is a plain BaseBean, so only the
     * fields common to that base type come back.
     */
    @POST("/videoAd/receive/task/rewards")
    Observable<BaseBean> checkVideoAdRewards();

    /**
     * Returns HomeActivityDoBean, the same type as doActivityBox. Unlike doActivityBox, which
     * takes its URL at call time, this call has a fixed path.
     */
    @POST("/activity/june/events/reading/challenge")
    Observable<HomeActivityDoBean> doActivityReadingChallenge();

    /**
     * A parameterless POST whose reply is read into JuneLandingPageBean.
     */
    @POST("/activity/june/events/landing/page")
    Observable<JuneLandingPageBean> getJuneLandingPage();

    /**
     * A GET with no parameters that returns FreeVipCardBean. useFreeVipCard is the matching call
     * that takes card ids.
     */
    @GET("/fission/invitation/freevipcard/list")
    Observable<FreeVipCardBean> freeVipCard();

    /**
     * cardIds is one String query parameter. This interface does no joining, so several ids must
     * already be formatted into that string by the caller. Any separator in it is URL-encoded on
     * the way out.
     */
    @POST("/fission/invitation/freevipcard/use")
    Observable<BaseBean> useFreeVipCard(@Query("cardIds") String cardIds);

    /**
     * The int status is always sent, because a primitive cannot be null and so cannot be dropped.
     * The request body is empty.
     */
    @POST("/fission/invitation/userActivity/task")
    Observable<FissionUserActivityTaskBean> queryFissionUserActivityTask(@Query("status") int status);

    /**
     * taskId goes in the query string of an empty POST. The reply is a plain BaseBean.
     */
    @POST("/fission/invitation/userActivity/reward")
    Observable<BaseBean> fissionUserActivityReward(@Query("taskId") int taskId);

    /**
     * Takes no parameters and no token argument; the reply is read as FreeVipInfoBean.
     */
    @POST("/user/vip/free/info")
    Observable<FreeVipInfoBean> freeVipInfo();

    /**
     * novelId fills the path and accessToken the query. setChapterAutoStatus uses the same shape
     * and the same reply type.
     */
    @GET("/chapterpay/getUserAutoStatus/{novelId}")
    Observable<ChapterAutoUnLockStatusBean> getChapterAutoStatus(@Path("novelId") int novelId, @Query("accessToken") String accessToken);

    /**
     * Also a GET, with the same parameters and the same ChapterAutoUnLockStatusBean reply as the
     * getter. Nothing in the request says which status to set. Because each subscription sends a
     * new request, subscribing twice calls this endpoint twice.
     */
    @GET("/chapterpay/setUserAutoStatus/{novelId}")
    Observable<ChapterAutoUnLockStatusBean> setChapterAutoStatus(@Path("novelId") int novelId, @Query("accessToken") String accessToken);

    //clear all
    @POST("/novelcomment/updateLikeReadState")
    Observable<BaseBean> updateLikeReadState(@Query("ids") String ids, @Query("accessToken") String accessToken);

    //clear all
    @POST("/novelcomment/updateReplyCommentReadState")
    Observable<BaseBean> updateCommentReadState(@Query("ids") String ids, @Query("accessToken") String accessToken);

    /**
     * A parameterless GET returning UserLikeListBean. saveUserLike is the write call for the same
     * path group.
     */
    @GET("/user/like/list")
    Observable<UserLikeListBean> getUserLikeList();

    /**
     * tagIds is one String query value. A list of tags must be joined into it before the call, and
     * its separators are URL-encoded in the request.
     */
    @POST("/user/like/save")
    Observable<BaseBean> saveUserLike(@Query("tagIds") String tagIds);

    /**
     * A GET with no parameters that returns GuideRmdTagBean.
     */
    @GET("/common/recommend/tags")
    Observable<GuideRmdTagBean> getGuideRmdTags();

    /**
     * A POST that carries pageNum and pageSize in the query string rather than in a body. Both are
     * ints, so both are always sent.
     */
    @POST("/user/rights")
    Observable<UserChapterInterestBean> getUserChapterInterestList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * novelId goes in the query string of a GET. The reply is read as SpeedReadBean.
     */
    @GET("/novel/speed/reading")
    Observable<SpeedReadBean> getSpeedRead(@Query("novelId") int novelId);

    /**
     * The body is a raw RequestBody passed through without the converter. The caller sets its
     * content type and content.
     */
    @POST("/common/facebook/deeplink/record")
    Observable<BaseBean> facebookPengdingLinkRecord(@Body RequestBody body);

    /**
     * A parameterless POST, so the body is empty; the reply is read into MineBannerJumpBean.
     */
    @POST("/user/center/banner")
    Observable<MineBannerJumpBean> getMineBannerJump();

    /**
     * Takes no parameters and sends an empty POST body. Its reply type is FaceBookEventsBean.
     */
    @POST("/common/facebook/ad/user/retention")
    Observable<FaceBookEventsBean> getIsfacebookLiucun();

    /**
     * The URL always follows the template order commentId then type, whatever order the Java
     * parameters are in. For example, commentId 88 and type 1 give
     * "/novelcomment/delComment/88/1".
     */
    @POST("/novelcomment/delComment/{commentId}/{type}")
    Observable<BaseBean> deleteCommentReply(@Path("commentId") int commentId, @Path("type") int type, @Query("accessToken") String accessToken);

    /**
     * Same parameters and path shape as deleteCommentReply, with "/owner" added before
     * "delComment". Swapping one method for the other changes only that path segment.
     */
    @POST("/novelcomment/owner/delComment/{commentId}/{type}")
    Observable<BaseBean> deleteOwnerCommentReply(@Path("commentId") int commentId, @Path("type") int type, @Query("accessToken") String accessToken);

    @POST("/activity/getActivityRecords/{id}")
    Observable<ActivityListBean> getActivityRecords(@Body BaseListRe requestBody, @Path("id") int activityId);

    /**
     * novelId goes in the query string of a GET. The reply is read as VipChapterProductBean.
     */
    @GET("/userpay/goods/first/look/list")
    Observable<VipChapterProductBean> getNovelVipProduct(@Query("novelId") int novelId);

    /**
     * Same goodsType query as getVipProductList, but the "/v1" path returns a SubProductBean. The
     * other returns a SubProductListBean, so the two replies are parsed differently.
     */
    @GET("/userpay/goods/vip/list/v1")
    Observable<SubProductBean> getVipProduct(@Query("goodsType") int goodsType);

    /**
     * The path without "/v1". It takes the same int goodsType as getVipProduct, and its reply is a
     * separate list type.
     */
    @GET("/userpay/goods/vip/list")
    Observable<SubProductListBean> getVipProductList(@Query("goodsType") int goodsType);

    /**
     * Reuses VoucherListBean, the type getAvailableVouchers returns. Here status and
     * benefitsCardType are two int query parameters that are always sent.
     */
    @GET("/userBenefitsCard/myBenefitsCard")
    Observable<VoucherListBean> getVouchers(@Query("status") int status, @Query("benefitsCardType") int benefitsCardType);

    /**
     * The path keeps its trailing slash, so the request goes to
     * ".../theme/section/?themeSectionId=…" with the id after the slash. The id is not a path
     * segment.
     */
    @GET("/novel/list/theme/section/")
    Observable<ThemeSectionBookListBean> getThemeSectionBookList(@Query("themeSectionId") int themeSectionId);

    /**
     * A GET with no parameters that returns FreeMembershipBean.
     */
    @GET("/userpay/free/vip/trial")
    Observable<FreeMembershipBean> getFreeMembership();

    /**
     * Takes the token as a query parameter like getMessages. Its reply is a separate MsgVoteBean
     * type.
     */
    @GET("/messages/getMessagesVote")
    Observable<MsgVoteBean> getMessagesVote(@Query("accessToken") String accessToken);

    /**
     * Sends checkType as an int query parameter on a GET. easterEggsDo sends the same parameter as
     * a POST to the "/do" path.
     */
    @GET("/activity/easterEggs/check")
    Observable<EasterCheckBean> easterEggCheck(@Query("checkType") int checkType);

    //首页签到弹窗
    @POST("/score/signIn/index/popup")
    Observable<IndexSignIn> indexSignIn();

    /**
     * Takes the same checkType query parameter as easterEggCheck, but as a POST with an empty
     * body. Its reply is read into EasterDoBean.
     */
    @POST("/activity/easterEggs/do")
    Observable<EasterDoBean> easterEggsDo(@Query("checkType") int checkType);
}
