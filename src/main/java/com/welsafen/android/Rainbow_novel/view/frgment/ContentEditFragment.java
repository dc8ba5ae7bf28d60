/*
 * Hosts a single-field editor for either the profile description (type 1) or the username (type
 * 2), chosen by the type argument. initView builds the title bar: its back action closes the
 * screen, and its Save action checks the text and publishes it on RxBus as DescriptionRx or NameRx
 * before closing. initData then loads the current value from the login_info preferences and
 * adjusts the title, hint and length limit. It relies on initView having already created
 * titleBuilder, and finally focuses the field and opens the keyboard.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DescriptionRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NameRx;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

public class ContentEditFragment extends MySupportFragment implements FGeneralView {
    private int type;
    private TitleBuilder titleBuilder;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected MvpPresenter createPresenter() {
        return createFGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_content_edit;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        titleBuilder.setTitleText("Username").setLeftImage(R.mipmap.ic_back_black).setLeftOnClickListener(v -> {
            getActivity().finish();
            KeyBoardUtil.closeKeybord(et_content, getContext());
        }).setRightText("Save").setRightTextColor(getResources().getColor(R.color.black)).setRightOnClickListener(v -> {
            // Empty text keeps the screen open and shows a toast matching the type. With any type
            // other than 1 or 2, nothing is posted and the screen still closes.
            String text = et_content.getText().toString();
            if (TextUtils.isEmpty(text)) {
                if (type == 1) {
                    ToastUtil.show(MyApplication.getContext(), getString(R.string.input_about));
                } else if (type == 2) {
                    ToastUtil.show(MyApplication.getContext(), getString(R.string.input_nickname));
                }
                return;
            }
            if (type == 1) {
                DescriptionRx descriptionRx = new DescriptionRx();
                descriptionRx.setDescription(text);
                RxBusTransport.getInstance().post(descriptionRx);
            } else if (type == 2) {
                NameRx nameRx = new NameRx();
                nameRx.setName(text);
                RxBusTransport.getInstance().post(nameRx);
            }
            getActivity().finish();
            KeyBoardUtil.closeKeybord(et_content, getContext());
        }).setTitleLineVisible(true).build();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            SPUtils spUtils = SPUtils.getInstance(getContext(),  "login_info");
            // Type 1 keeps the default hint and has no length limit, but retitles the bar to
            // About. Type 2 keeps the Username title set in initView and caps the input at 30
            // characters.
            if (type == 1) {
                et_content.setText(spUtils.getString("cache:user_description"));
                titleBuilder.setTitleText("About").build();
            } else if (type == 2) {
                et_content.setHint("Enter your username.");
                et_content.setText(spUtils.getString("cache:user_name"));
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            }
        }
        // The keyboard is requested 300 ms after focusing rather than at once, so the request
        // comes after the screen has had time to lay out.
        et_content.requestFocus();
        et_content.postDelayed(() -> {
            KeyBoardUtil.openKeybord(et_content, getContext());
        }, 300);
    }

    protected FGeneralPresenter createFGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String code, Object dataType) {

    }

    @Override
    public void showToast(String text) {

    }
}
