/*
 * Draws the user's cached profile each time the screen resumes and sends name and description
 * edits from the event bus to the presenter, with the token from the same store. An edit waits in
 * a field until the presenter reports success, and only then is it written to the cache and shown.
 * The store is opened in initData, so showUserInfo and the gender row's click need initData to
 * have run first.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DescriptionRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NameRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.constants.CacheConstants;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.ProfilePresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IProfileView;

/**
 * 个人资料
 * Shows the cached profile of the logged-in user (avatar, username, about text, gender). Username
 * and about text are edited in ContentEditFragment (33), which posts NameRx / DescriptionRx back
 * here; this screen sends them to the server. Gender is chosen in SingleSelectFragment (32),
 * which saves it itself. Every change is mirrored into "login_info" and announced with
 * RefreshScoreRx(5), so the "me" tab fetches the user again.
 */
public class ProfileFragment extends MySupportFragment implements IProfileView {

    /**
     * These are set in initView, and showUserInfo writes to them, so onResume depends on initView
     * having run.
     */
    ImageView iv_avatar;
    TextView tv_user_name;
    TextView tv_user_about;
    TextView tv_user_gender;

    /**
     * This is opened in initData; until then it is null, and any cache read would throw.
     */
    private SPUtils spUtils;
    /**
     * The values sent last, stored once the server accepts them.
     */
    private String sendName;
    /**
     * If a second edit arrives before the first reply, that reply writes the newer value, because
     * these fields hold only the latest send.
     */
    private String sendDescription;

    @Override
    protected int getLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createProfilePresenter();
    }

    /**
     * Protected, so a subclass can return a different ProfilePresenter while createPresenter stays
     * as it is.
     */
    protected ProfilePresenter createProfilePresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Profile")
                .setTitleLineVisible(true)
                .build();
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_user_about = view.findViewById(R.id.tv_user_about);
        tv_user_gender = view.findViewById(R.id.tv_user_gender);
        // Type 2 opens the edit screen for the username; the about row below sends type 1.
        view.findViewById(R.id.cl_user_name).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            FgtActivity.startActivity(getContext(), 33, bundle);
        });
        view.findViewById(R.id.cl_user_about).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            FgtActivity.startActivity(getContext(), 33, bundle);
        });
        view.findViewById(R.id.cl_user_gender).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the stored gender, or -1 when none has been saved.
            bundle.putInt("gender", spUtils.getInt(CacheConstants.USER_GENDER, -1));
            FgtActivity.startActivity(getContext(), 32, bundle);
        });
    }

    @Override
    protected void initData() {
        // This must come before both subscriptions, since each one reads the token from this
        // store.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // The edit screen finishes right after posting, so both events arrive while this screen
        // is in the back stack.
        RxBusTransport.getInstance().subscribe(this, NameRx.class, nameRx -> {
            // The value is kept before the request so that changeNameSuc can cache exactly what
            // was sent.
            sendName = nameRx.getName();
            ChangeUserInfoRe changeUserInfoRe = new ChangeUserInfoRe();
            changeUserInfoRe.setName(sendName);
            ((ProfilePresenter) presenter).changeName(changeUserInfoRe, spUtils.getString("cache:token"));
        }, throwable -> {

        });
        // Same flow as the name, but through changeUserInfo and its callback changeInfoSuc.
        RxBusTransport.getInstance().subscribe(this, DescriptionRx.class, descriptionRx -> {
            sendDescription = descriptionRx.getDescription();
            ChangeUserInfoRe changeUserInfoRe = new ChangeUserInfoRe();
            changeUserInfoRe.setDescription(sendDescription);
            ((ProfilePresenter) presenter).changeUserInfo(changeUserInfoRe, spUtils.getString("cache:token"));
        }, throwable -> {

        });
    }

    /**
     * Re-read on every return, so a gender saved by SingleSelectFragment shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        ImageLoadHelper.loadCircleImage(spUtils.getString("cache:user_avatar"), iv_avatar,
                R.mipmap.ic_default_profile_avatar);
        tv_user_name.setText(spUtils.getString("cache:user_name"));
        String description = spUtils.getString("cache:user_description");
        // TextUtils.isEmpty covers both null and "", so a missing description shows the prompt.
        tv_user_about.setText(TextUtils.isEmpty(description) ? "Tell more about yourself." : description);
        // A negative position leaves the label empty instead of indexing GENDER_STR out of range.
        int position = SingleSelectFragment.positionOf(spUtils.getInt(CacheConstants.USER_GENDER, -1));
        tv_user_gender.setText(position < 0 ? "" : ConfigConstants.GENDER_STR[position]);
    }

    @Override
    public void changeNameSuc(BaseBean mac) {
        // The held value is cached, not anything from the response.
        spUtils.put("cache:user_name", sendName);
        showUserInfo();
        RxBusTransport.getInstance().post(new RefreshScoreRx(5));
    }

    @Override
    public void changeInfoSuc(BaseBean mac) {
        spUtils.put("cache:user_description", sendDescription);
        showUserInfo();
        RxBusTransport.getInstance().post(new RefreshScoreRx(5));
    }

    /**
     * getCommonConfig is not requested by this screen.
     */
    @Override
    public void showConfig(ConfigBean configBean) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Errors do nothing here, and because the cache is written only on success, a failed edit
     * leaves both the cache and the labels unchanged.
     */
    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscriptions stops bus events from calling the presenter for a destroyed
        // fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
