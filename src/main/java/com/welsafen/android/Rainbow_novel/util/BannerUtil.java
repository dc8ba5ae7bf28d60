/*
 * Turns a home-screen banner item into navigation based on its content type. bannerJump2 and
 * bannerJump give the same type codes different meanings, so a caller must pick the mapping that
 * matches the item's source. Gated types read the "login_info" preferences; when the user is not
 * logged in, they post a BannerJumpRx carrying the item and then open LoginActivity. In
 * bannerJump, type 20 calls the sign-in API with the cached token; a result with data shows a
 * dialog on the main thread, raises the cached score and posts RefreshCheckInStatusRx. Exceptions
 * inside either jump are swallowed.
 */
package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BannerJumpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.SingninActivityAdapter;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BannerUtil {

  /**
   * The gated cases here check only "cache:is_login", whereas bannerJump also treats a non-empty
   * cached user id as logged in. Unlisted types and any thrown exception open nothing.
   */
  public static void bannerJump2(HomeActivityItem activityItemBean, Context context) {
    if (activityItemBean != null) {
      try {
        int contentType = activityItemBean.getContentType();
        switch (contentType) {
          case 1:
            FgtActivity.startActivity(context, 39);
            break;
          case 3:
            // The preferences are read again in each gated case, so the login state is the one
            // current at the moment of the tap.
            if (SPUtils.getInstance(context, "login_info").getBoolean(
                "cache:is_login")) {
              FgtActivity.startActivity(context, 52);
            } else {
              // The item itself goes on the bus, then login opens; every gated branch in both
              // methods repeats this two-step pair.
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 6:
            Bundle bundleH = new Bundle();
            bundleH.putInt("type", 2);
            // jumpToUrl must hold a decimal integer here; for example, "305" becomes id 305.
            // Non-numeric text throws, the empty catch swallows it, and nothing opens.
            bundleH.putInt("id", Integer.valueOf(activityItemBean.getJumpToUrl()));
            FgtActivity.startActivity(context, 49, bundleH);
            break;
          case 7:
            // 跳转本地的一本书详情页
            ArrayList<BookItemBean> listAll = new ArrayList<>();
            BookItemBean itemSP = new BookItemBean();
            // Builds a one-element book list containing only the parsed id, in the same way as
            // bannerJump's type 2.
            itemSP.setId(Integer.parseInt(activityItemBean.getJumpToUrl()));
            listAll.add(itemSP);
            Intent intent = new Intent(context, NewBookDetailsActivity.class);
            intent.putExtra("books", listAll);
            context.startActivity(intent);
            break;
          case 8:
            if (SPUtils.getInstance(context, "login_info").getBoolean(
                "cache:is_login")) {
              Bundle bundleSingn = new Bundle();
              bundleSingn.putInt("tabSelect", 1);
              // Opens the same page 52 as type 3, with a "tabSelect" value of 1 added.
              FgtActivity.startActivity(context, 52, bundleSingn);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 9: //URL
            WebActivity.startActivity(context, activityItemBean.getJumpToUrl());
            break;
          case 10:
            SPUtils login_info =
                SPUtils.getInstance(context, "login_info");
            boolean is_login = login_info.getBoolean("cache:is_login");
            if (is_login) {
              FgtActivity.startActivity(context, 70);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 11:
            FgtActivity.startActivity(context, 66);
            break;
          case 14:
            FgtActivity.startActivity(context, 83);
            break;
          case 100:
            Uri uri = Uri.parse(activityItemBean.getJumpToUrl());
            // The raw string is handed to whatever app handles ACTION_VIEW. If no app can handle
            // it, startActivity throws ActivityNotFoundException, which the catch swallows.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            break;
          case 102:
            FgtActivity.startActivity(context, 72);
            break;
          default:
            break;
        }
      } catch (Exception e) {
      }
    }
  }
  /**
   * The preferences are fetched once before the switch, and every gated case reuses them. A gated
   * case counts the user as logged in when "cache:is_login" is true or "cache:user_id" is
   * non-empty; for example, a false flag with user id "123" still opens the target page.
   */
  public static void bannerJump(HomeActivityItem activityItemBean, Context context) {
    if (activityItemBean != null) {
      try {
        SPUtils loginInfo = SPUtils.getInstance(context, "login_info");
        int contentType = activityItemBean.getContentType();
        switch (contentType) {
          case 1: //跳转配置URL, 内容为URL地址
            WebActivity.startActivity(context, activityItemBean.getJumpToUrl());
            break;
          case 2: // 跳转小说详情页
            Intent intent = new Intent(context, NewBookDetailsActivity.class);
            ArrayList<BookItemBean> listAll = new ArrayList<>();
            BookItemBean itemSP = new BookItemBean();
            itemSP.setId(Integer.valueOf(activityItemBean.getJumpToUrl()));
            listAll.add(itemSP);
            intent.putExtra("books", listAll);
            context.startActivity(intent);
            break;
          case 3:
            // Types 3 and 4 both open page 49 with the parsed id and differ only in the "type"
            // extra: 1 here, 2 below.
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 1);
            bundle1.putInt("id", Integer.valueOf(activityItemBean.getJumpToUrl()));
            FgtActivity.startActivity(context, 49, bundle1);
            break;
          case 4:
            Bundle bundleH = new Bundle();
            bundleH.putInt("type", 2);
            bundleH.putInt("id", Integer.valueOf(activityItemBean.getJumpToUrl()));
            FgtActivity.startActivity(context, 49, bundleH);
            break;
          case 6:
            if (loginInfo.getBoolean("cache:is_login") || !TextUtils.isEmpty(
                loginInfo.getString("cache:user_id"))) {
              FgtActivity.startActivity(context, 64);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 7:
            // Type 7 acts only for a logged-out user, who is sent to login. A logged-in user gets
            // no navigation at all. The check here ignores the cached user id.
            if (!loginInfo.getBoolean("cache:is_login")) {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 8:
            if (loginInfo.getBoolean("cache:is_login") || !TextUtils.isEmpty(
                loginInfo.getString("cache:user_id"))) {
              FgtActivity.startActivity(context, 52);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 9: //跳转到 My SP
            FgtActivity.startActivity(context, 39);
            break;
          case 11:
            FgtActivity.startActivity(context, 66);
            break;
          case 12:
            if (loginInfo.getBoolean("cache:is_login") || !TextUtils.isEmpty(
                loginInfo.getString("cache:user_id"))) {
              FgtActivity.startActivity(context, 70);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 13:
            if (loginInfo.getBoolean("cache:is_login") || !TextUtils.isEmpty(
                loginInfo.getString("cache:user_id"))) {
              Bundle bundle = new Bundle();
              bundle.putInt("tabSelect", 1);
              FgtActivity.startActivity(context, 52, bundle);
            } else {
              RxBusTransport.getInstance().post(new BannerJumpRx(activityItemBean));
              context.startActivity(new Intent(context,LoginActivity.class));
            }
            break;
          case 14:
            FgtActivity.startActivity(context, 83);
            break;
          case 15:
            // StackJumpUtil interprets the whole jumpToUrl string; no parsing happens here.
            StackJumpUtil.uriAnalysisToJumpUrl(context, activityItemBean.getJumpToUrl());
            break;
          case 16:
            // Unlike box type 4 in ActivityBtnJumpUtils, this only posts the event and does not
            // unwind to the main activity.
            RxBusTransport.getInstance().post(new MainRx(2));
            break;
          case 17:
            Bundle bundles = new Bundle();
            bundles.putString("BookDetailsActivity", "NewHomeTypeAdapter");
            FgtActivity.startActivity(context, 87, bundles);
            break;
          case 18:
            // Same target as type 1, with an extra true argument passed to WebActivity.
            WebActivity.startActivity(context, activityItemBean.getJumpToUrl(), true);
            break;
          case 20:
            // The token is read fresh from preferences when the tap happens. The request runs
            // asynchronously, so this returns before any dialog appears.
            SigninActivity(context, SPUtils.getInstance(context, "login_info")
                .getString("cache:token"));
            break;
          case 100:
            Uri uri = Uri.parse(activityItemBean.getJumpToUrl());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            break;
          case 102:
            FgtActivity.startActivity(context, 72);
            break;
          default:
            break;
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Builds an ApiServices client for AppConfig.IP_ADDRESS and calls toSignIn. The request runs on
   * a new thread and the result is delivered on the Android main thread, where the dialog can be
   * shown. A null result, or a result with null data, shows nothing. The captured context is later
   * cast to FragmentActivity, so it must be one.
   */
  private static void SigninActivity(Context context, String token) {
    ApiClient.newInstance(AppConfig.IP_ADDRESS)
        .create(ApiServices.class)
        .toSignIn(token)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SignInSucBean>() {
          @Override public void accept(SignInSucBean result) throws Exception {
            if (result != null) {
              if (result.getData() != null) {
                SingninDialog(context,result);
              }
            }
          }
        });
  }

  /**
   * Precondition: context is a FragmentActivity, because the dialog is shown through its support
   * fragment manager; any other Context fails the cast. signInData must be non-null, which the
   * caller checks.
   */
  private static void SingninDialog(Context context,SignInSucBean mSignSuccessDialogBean) {
    SignInSucBean.SignInSucData signInData = mSignSuccessDialogBean.getData();
    FragmentActivity activity = (FragmentActivity) context;

    NiceDialog.init()
        .setLayoutId(R.layout.inflate_dialog_singnin_activity)
        .setConvertListener(new ViewConvertListener() {
          @Override
          protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
            TextView tv_singnin_title = holder.getView(R.id.tv_singnin_title);
            TextView tv_singnin_content = holder.getView(R.id.tv_singnin_content);
            RecyclerView rv_singnin = holder.getView(R.id.rv_singnin);
            Button btn_singnin = holder.getView(R.id.btn_singnin);
            tv_singnin_title.setText(signInData.getActivityBoxTitle());
            tv_singnin_content.setText(signInData.getActivityBoxContent());
            // 设置RecyclerView
            SingninActivityAdapter singninAdapter = new SingninActivityAdapter(R.layout.item_singnin_activity, signInData.getDateList());
            LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            rv_singnin.setLayoutManager(manager);
            rv_singnin.setAdapter(singninAdapter);
            // The button only dismisses the dialog. Because setOutCancel(false) is set below,
            // touching outside the dialog does not close it.
            btn_singnin .setOnClickListener(v -> dialog.dismiss());
          }
        })
        .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()) - 100)
        .setDimAmount(0.5f)
        .setAnimStyle(R.style.anim_center_menu)
        .setPosition(Gravity.CENTER)
        .setOutCancel(false)
        .show(activity.getSupportFragmentManager());
    // This runs right after show() is called, not when the dialog is dismissed. The cached score
    // grows by twice the returned score; for example, a cached 50 plus a score of 10 becomes 70.
    SPUtils mSp = SPUtils.getInstance(context, "login_info");
    mSp.put("cache:user_score", mSp.getInt("cache:user_score")+(
        mSignSuccessDialogBean.getData().getScore()*2));
    // The refresh event is posted only after the new score has been written to preferences.
    RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
  }

}
