/*
 * ViewPager adapter that builds one privilege page per PrivilegeBean.DataDTO. Each page loads a
 * background and a content image through ImageLoadHelper and fills in the title, description and
 * note text. Pages are created on demand in instantiateItem, added to the container, and removed
 * again in destroyItem. The page View itself is the key object, so isViewFromObject is an identity
 * check. The list is held by reference, so changes to it show only after notifyDataSetChanged.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;

import java.util.List;

/**
 * vip 权益内容
 */
public class VipPrivilegeContentAdapter extends PagerAdapter {
    private Context context;
    private List<PrivilegeBean.DataDTO>  list;

    public VipPrivilegeContentAdapter(Context context, List<PrivilegeBean.DataDTO> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // There is no null check, so the constructor's list must not be null.
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PrivilegeBean.DataDTO dataDTO = list.get(position);
        // Inflated without a parent, so the root layout params from the XML are not applied. The
        // view is attached to the container explicitly further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_privilege_content, null);

       ImageView contentBg = view.findViewById(R.id.iv_content);
        ImageView content = view.findViewById(R.id.iv_content_content);
        ImageLoadHelper.loadImage(dataDTO.getBackgroundImgUrl(),contentBg);
        ImageLoadHelper.loadImage(dataDTO.getImgUrl(),content);


        TextView title = view.findViewById(R.id.tv_content_title);
        TextView contents = view.findViewById(R.id.tv_content_content);
        TextView item = view.findViewById(R.id.tv_content_item);
        Button btn = view.findViewById(R.id.btn_content);
        // Jump type 0 hides the button. Type 1 opens FgtActivity page 73 and type 2 opens page 84.
        // Any other non-zero type shows the button with its layout text and no click listener.
        if (dataDTO.getImgButtonJumpType()==0){
            btn.setVisibility(View.GONE);
        }else{
            btn.setVisibility(View.VISIBLE);
            if (dataDTO.getImgButtonJumpType()==1){
                btn.setText("Check the VIP list");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FgtActivity.startActivity(context, 73);
                    }
                });
            }else if (dataDTO.getImgButtonJumpType()==2){
                btn.setText("Check the Advance list");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FgtActivity.startActivity(context, 84);
                    }
                });
            }

        }

        contents.setText(dataDTO.getDes());
        title.setText(dataDTO.getPrivilegesName());
        item.setText(dataDTO.getNoteDes());
        // PagerAdapter requires the page to be added to the container here. Returning the view
        // without adding it would leave the page blank.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page created in instantiateItem, because the returned object is that View.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
