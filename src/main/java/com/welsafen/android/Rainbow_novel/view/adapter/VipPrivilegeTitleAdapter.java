/*
 * ViewPager adapter that shows only each privilege's icon, one page per DataDTO. It inflates a
 * page on demand, adds it to the container, removes it on destroy, and uses the View itself as the
 * page key.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;

import java.util.List;

public class VipPrivilegeTitleAdapter extends PagerAdapter {
    private Context context;
    private List<PrivilegeBean.DataDTO>  list;

    public VipPrivilegeTitleAdapter(Context context, List<PrivilegeBean.DataDTO> list) {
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
        // Inflated without a parent and then attached explicitly below, which PagerAdapter
        // requires before the view is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.item_privilege_title, null);

        ImageView icon = view.findViewById(R.id.iv_privilege_title);
        ImageLoadHelper.loadImage(list.get(position).getIconUrl(),icon);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity comparison works because instantiateItem returns the very View it added.
        return view == object;
    }
}
