/*
 * Binds search results of two view types, each with its own layout registered in the constructor.
 * BaseMultiItemQuickAdapter picks the layout from each item's type, and convert fills the same
 * cover and name views for both types. The name passes through highlight, which colours each
 * case-insensitive occurrence of the item's search key.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.SearchItemBean;

import java.util.List;
import java.util.Locale;

/**
 * 搜索结果 / 热门搜索:itemType 1 为书(打开详情),2 为书架里的书(回到书架阅读)。
 * 书名里与搜索词相同的部分(不分大小写)高亮。
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchItemBean, BaseViewHolder> {

    public static final int TYPE_BOOK = 1;
    public static final int TYPE_LIBRARY = 2;

    public SearchResultAdapter(@Nullable List<SearchItemBean> data) {
        super(data);
        addItemType(TYPE_BOOK, R.layout.item_search_result);
        addItemType(TYPE_LIBRARY, R.layout.item_search_library);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemBean item) {
        if (item == null) {
            return;
        }
        ImageView cover = helper.getView(R.id.iv_search_book);
        ImageLoadHelper.loadImage(item.getNovelThumb(), cover, R.mipmap.default_book_pic);
        helper.setText(R.id.tv_search_name, highlight(item.getNovelName(), item.getSearchKey()));
    }

    private CharSequence highlight(String name, String key) {
        if (name == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return name;
        }
        SpannableString spannable = new SpannableString(name);
        // Both strings are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. The span offsets found in the lowercased name are applied to the original
        // name.
        String lowerName = name.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(mContext, R.color.purple);
        int start = lowerName.indexOf(lowerKey);
        // Matches never overlap, because each search resumes at the end of the previous hit. For
        // example, key "aa" in "aaaa" colours 0–2 and 2–4, while in "aaa" only 0–2 is coloured.
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerName.indexOf(lowerKey, start + lowerKey.length());
        }
        return spannable;
    }
}
