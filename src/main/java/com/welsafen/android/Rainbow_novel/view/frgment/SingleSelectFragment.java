package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.Rainbow_novel.constants.CacheConstants;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.GenderPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.SingleSelectAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IGenderView;

import java.util.Arrays;

/**
 * Single choice of the user's gender from ConfigConstants.GENDER_STR, opened from the profile
 * screen. Argument "gender": the stored gender value (1 male, 0 female, 2 other, -1 none). A tap
 * saves the choice at once; after the server accepts it the value is kept in "login_info" and the
 * screen closes.
 */
public class SingleSelectFragment extends MySupportFragment implements IGenderView {

    /**
     * Gender value sent to the server for each entry of ConfigConstants.GENDER_STR: Male 1,
     * Female 0, Other 2.
     */
    public static final int[] GENDER_VALUE = {1, 0, 2};

    RecyclerView rv_single_select;
    private SingleSelectAdapter selectAdapter;
    private SPUtils spUtils;
    /**
     * The value sent last, stored once the server accepts it.
     */
    private int sendGender = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_select;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createGenderPresenter();
    }

    protected GenderPresenter createGenderPresenter() {
        return new GenderPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Gender")
                .setTitleLineVisible(true)
                .build();
        rv_single_select = view.findViewById(R.id.rv_single_select);
        rv_single_select.setLayoutManager(new LinearLayoutManager(getContext()));
        selectAdapter = new SingleSelectAdapter(R.layout.item_single_select, Arrays.asList(ConfigConstants.GENDER_STR));
        rv_single_select.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Choosing the entry already marked sends nothing.
            if (position == selectAdapter.getSelectPosition()) {
                getActivity().finish();
                return;
            }
            sendGender = GENDER_VALUE[position];
            ChangeUserInfoRe changeUserInfoRe = new ChangeUserInfoRe();
            changeUserInfoRe.setGender(sendGender);
            ((GenderPresenter) presenter).changUserInfo(changeUserInfoRe, spUtils.getString("cache:token"));
        });
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        int gender = -1;
        if (getArguments() != null) {
            gender = getArguments().getInt("gender", -1);
        }
        selectAdapter.setSelectPosition(positionOf(gender));
    }

    /**
     * Index in GENDER_STR of a gender value, -1 if there is none.
     */
    public static int positionOf(int gender) {
        for (int i = 0; i < GENDER_VALUE.length; i++) {
            if (GENDER_VALUE[i] == gender) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void selectGenderSuc(BaseBean bean) {
        spUtils.put(CacheConstants.USER_GENDER, sendGender);
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
