/*
 * Lets a user choose a gender or skip the step. Choosing male or female sends a ChangeUserInfoRe
 * with gender 1 or 0, plus the cached login token, to the GenderPresenter. When the presenter
 * reports success, selectGenderSuc opens FgtActivity with 20 and closes this activity, which is
 * what skip does at once. spUtils is set in initData and must exist before a gender is clicked.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.presenter.GenderPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IGenderView;

public class SelectGenderFragment extends MySupportFragment implements IGenderView {
    /**
     * Preferences store named "login_info", read for the token on each gender click.
     */
    private SPUtils spUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createGenderPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());

    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {
    }

    /**
     * showToast is the only view callback here that shows anything; the loading and error
     * callbacks do nothing.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_select_gender;
    }

    protected GenderPresenter createGenderPresenter() {
        return new GenderPresenter();
    }

    @OnClick({R.id.tv_skip, R.id.ll_select_male, R.id.ll_select_female})
    public void onClick(View v) {
        // Gender codes sent are 1 for male and 0 for female; neither click leaves the screen until
        // the presenter reports success.
        switch (v.getId()) {
            case R.id.tv_skip:
                FgtActivity.startActivity(getContext(), 20);
                getActivity().finish();
                break;
            case R.id.ll_select_male:
                ChangeUserInfoRe changeUserInfoRe = new ChangeUserInfoRe();
                changeUserInfoRe.setGender(1);
                ((GenderPresenter) mPresenter).changUserInfo(changeUserInfoRe, spUtils.getString("cache:token"));
                break;
            case R.id.ll_select_female:
                ChangeUserInfoRe changeUserInfoRe2 = new ChangeUserInfoRe();
                changeUserInfoRe2.setGender(0);
                ((GenderPresenter) mPresenter).changUserInfo(changeUserInfoRe2, spUtils.getString("cache:token"));
                break;
        }
    }

    @Override
    public void selectGenderSuc(BaseBean bean) {
        FgtActivity.startActivity(getContext(), 20);
        // Same navigation as skip. Because getDataErr is empty, a failed update leaves the user on
        // this screen with no message from this class.
        getActivity().finish();
    }

    @Override
    public void getDataErr(String str, Object data) {
    }
}
