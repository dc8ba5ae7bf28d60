/*
 * Shows tags as check boxes and keeps the ids the user has chosen in tagIds. Tags in mSelectList
 * count as preselected. The first time such a tag is bound, its id is added to tagIds and recorded
 * in mSeededIds, so later rebinds never re-add it after the user clears it. Preselection therefore
 * applies only to rows bound after setSelectList is called. Each toggle flips the box's selected
 * state, updates tagIds and passes the whole id list to the registered listener.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.UserLikeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * tag
 **/

public class UserLikeAdapter extends BaseQuickAdapter {
    /**
     * Ids of the currently chosen tags. getTagIds returns this same list, so callers see later
     * toggles.
     */
    private List<Integer> tagIds=new ArrayList<>();
    private List<UserLikeListBean.DataBean.AllTagBean> mSelectList=new ArrayList<>();
    /**
     * Ids whose initial selection from mSelectList has already been applied to tagIds.
     */
    private List<Integer> mSeededIds=new ArrayList<>();

    public UserLikeAdapter() {
        super(R.layout.item_user_like_layout);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindTag(helper, (UserLikeListBean.DataBean.AllTagBean) item);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    public  void  setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener){
        mOnCheckedChangeListener=checkedChangeListener;
    }

    public  List<Integer> getTagIds(){
        return  tagIds;
    }

    public void setSelectList(List<UserLikeListBean.DataBean.AllTagBean> selectListList) {
        mSelectList=selectListList;
    }

    /**
     * 标签
     * @param helper
     * @param tagBean
     */
    protected void bindTag(BaseViewHolder helper, UserLikeListBean.DataBean.AllTagBean tagBean) {
        CheckBox  checkBox=  helper.getView(R.id.ck_tag_name);
        checkBox.setText(tagBean.getName());
        ImageView  selectIcon=  helper.getView(R.id.iv_select_true);

        // Seeding runs once per id because mSeededIds blocks repeats. If the user deselects a
        // preselected tag, it stays deselected when its row is recycled and rebound.
        for (UserLikeListBean.DataBean.AllTagBean selecView : mSelectList) {
            if (tagBean.getId() == selecView.getId() && !mSeededIds.contains(tagBean.getId())){
                mSeededIds.add(tagBean.getId());
                // rebinding the same item must not add its id twice
                if (!tagIds.contains(tagBean.getId())) {
                    tagIds.add(tagBean.getId());
                }
            }
        }
        // View state is rebuilt from tagIds on every bind, so a recycled check box shows this
        // tag's state and not the previous tag's.
        boolean selected = tagIds.contains(tagBean.getId());
        selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        checkBox.setBackgroundResource(selected ? R.drawable.bg_user_like_select_true_line : R.color.white);
        checkBox.setSelected(selected);

        //选中
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(checkBox.isSelected()){//选中，取消选中
                    selectIcon.setVisibility(View.GONE);
                    checkBox.setBackgroundResource(R.color.white);
                    // Integer.valueOf makes remove drop the matching id value instead of treating
                    // the id as a list index.
                    tagIds.remove(Integer.valueOf(tagBean.getId()));
                    checkBox.setSelected(false);
                }else{  //未被选中
                    selectIcon.setVisibility(View.VISIBLE);
                    checkBox.setBackgroundResource(R.drawable.bg_user_like_select_true_line);
                    tagIds.add(tagBean.getId());
                    checkBox.setSelected(true);
                }

                if (mOnCheckedChangeListener != null){
                    // Callers receive the live tagIds list itself, not a snapshot.
                    mOnCheckedChangeListener.onClick(tagIds);
                }
            }
        });
    }



    public interface OnCheckedChangeListener{
        public  void onClick(List<Integer> ids);
    }

}
