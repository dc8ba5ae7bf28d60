/*
 * Loads a book's chapters from chapter data on the book object and from chapter files on disk.
 * refreshChapterList fills mChapters from the book's chapter beans, and readChapterFile parses a
 * chapter's saved JSON into a ReaderChapter. After each page preparation, it takes a small window
 * of indices around mCurChapterIndex and hands the chapters that are uncached or locked and paid
 * to the category listener to fetch. saveRecord also stamps and saves the book's last-read time.
 */
package com.welsafen.android.Rainbow_novel.reader.page;

import android.text.TextUtils;
import android.util.JsonReader;

import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.CollBookBean;
import com.welsafen.android.Rainbow_novel.reader.helper.CollBookHelper;
import com.welsafen.android.Rainbow_novel.reader.utils.BookManager;
import com.welsafen.android.Rainbow_novel.reader.utils.Constant;
import com.welsafen.android.Rainbow_novel.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络页面加载器
 */
public class NetPageLoader extends PageLoader {
    private static final String TAG = "PageFactory";

    public NetPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }

    /**
     * Copies each bean's ids, title, number, translator, payment and discount fields into a new
     * TxtChapter, keeping the bean order, because later code indexes mChapters by chapter
     * position.
     */
    private List<TxtChapter> convertTxtChapter(List<BookChapterBean> bookChapters) {
        List<TxtChapter> txtChapters = new ArrayList<>(bookChapters.size());
        for (BookChapterBean bean : bookChapters) {
            TxtChapter chapter = new TxtChapter();
            chapter.bookId = bean.getBookId();
            chapter.title = bean.getTitle();
            chapter.id = bean.getId();
            chapter.translator=bean.getTranslator();
            chapter.number=bean.getNumber();
            chapter.isPayment =bean.getIsPayment();
            chapter.paymentAmount  = bean.getPaymentAmount();
            chapter.unlockStatus = bean.isUnlockStatus();
            chapter.isDiscount = bean.getIsDiscount();
            chapter.originalPaymentAmount = bean.getOriginalPaymentAmount();
            chapter.discount = bean.getDiscount();
            txtChapters.add(chapter);
        }
        return txtChapters;
    }

    @Override
    public void refreshChapterList() {
        // With no chapter beans, mChapters and the loaded flag stay as they were and the listener
        // is not called; saveRecord only writes the book once the flag is set.
        if (mCollBook.getBookChapters() == null) return;

        // 将BookChapter转换成TxtChapter。
        mChapters = convertTxtChapter(mCollBook.getBookChapters());
        mChapterListLoaded = true;

        // 通知回调
        if (mCategoryListener != null) {
            mCategoryListener.onCategoryFinish(mChapters);
        }
    }


    @Override
    public void openBook() {
        // Skips opening when a chapter is already open, so repeated calls do not reload it.
        if (!isChapterOpen()) {  //打开章节
            openChapter();
        }
    }

    @Override
    protected boolean isChapterCached(TxtChapter chapter) {
        return BookManager.isChapterCached(mCollBook.get_id(), chapter.id);
    }

    @Override
    protected ReaderChapter readChapterFile(TxtChapter chapter) throws Exception {
        // 获取文件目录
        File file = new File(Constant.getBookFilePath() + mCollBook.get_id() + File.separator + chapter.id + ".wy");
        if (!file.exists()) {
            file = new File(Constant.getBookCachePath() + mCollBook.get_id() + File.separator + chapter.id + ".wy");
        }

        // Null means no file was found; a returned ReaderChapter whose mReader stays null means
        // the file had no content.
        if (!file.exists()) return null;
        FileReader reader = new FileReader(file);
        ReaderChapter br = new ReaderChapter();

        JsonReader jsonReader = new JsonReader(reader);
        String text="";
        String nowTime="";
        boolean newApp=false;
        // Fields may come in any order and unknown names are skipped; the finally block closes the
        // JsonReader, which also closes the FileReader.
        try {
        jsonReader.beginObject();

        while (jsonReader.hasNext()){
            String str=jsonReader.nextName();
            if(str.equals("nowTime")){
                nowTime=jsonReader.nextString();
            }else if(str.equals("newApp")){
                newApp=jsonReader.nextBoolean();
            }else if(str.equals("content")){
                text=jsonReader.nextString();
            }else if(str.equals("unlockStatus")){
                br.unlockStatus = jsonReader.nextBoolean();
            }else if(str.equals("isPayment")){
                br.isPayment = jsonReader.nextInt();
            }else if(str.equals("chapterId")){
                br.chapterId = jsonReader.nextInt();
            }else if(str.equals("newUserVipFreeMes")){
                br.newUserVipFreeMes = jsonReader.nextString();
            }else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        } finally {
            jsonReader.close();
        }

        if (!TextUtils.isEmpty(text)) {
            // The content goes through readerContent with nowTime only when newApp is true and
            // nowTime is non-empty.
            if(!TextUtils.isEmpty(nowTime) && newApp){
                text = StringUtils.readerContent(text,nowTime);
            }
            br.mReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
        }
        return br;
    }

    @Override
    boolean prepareBackwardPage() {
        boolean b = super.prepareBackwardPage();
        // A load state of 2 also requests the chapters before the current one; the window around
        // the current chapter is requested every time.
        if (mLoadState == 2){
            // 加载上一章的数据
            loadPrevChapter();
        }
        //加载当前章前后两章
        loadCurrentChapter();
        return b;
    }

    @Override
    boolean prepareCurrentPage(){
        boolean b = super.prepareCurrentPage();
        //加载当前章前后两章
        loadCurrentChapter();
        return b;
    }

    @Override
    boolean prepareForwardPage() {
        boolean b = super.prepareForwardPage();
        if(mLoadState == 2){
            // 加載下一章的数据
            loadNextChapter();
        }
        //加载当前章前后两章
        loadCurrentChapter();
        return b;
    }

    private void loadPrevChapter(){
        if (mCategoryListener != null) {
            // Inclusive range of up to two chapters before the current one plus the current one:
            // index 5 gives 3 to 5, index 1 clamps to 0 to 1.
            int begin = mCurChapterIndex - 2;
            int end = mCurChapterIndex;

            if (begin < 0) begin = 0;

            requestChapters(begin,end);
        }
    }

    private void loadCurrentChapter(){
        if (mCategoryListener != null) {
            // Previous, current and next chapter, clamped to the list: with 10 chapters at index
            // 9, end 10 is cut to 9 and begin becomes 8.
            int begin = mCurChapterIndex;
            int end = mCurChapterIndex;
            if (end < mChapters.size()) {
                end = end + 1;
                if (end >= mChapters.size()) {
                    end = mChapters.size() - 1;
                }
            }

            if (mCurChapterIndex != 0) begin = begin - 1;
            if (begin < 0) begin = 0;

            requestChapters(begin,end);
        }
    }

    private void loadNextChapter(){
        if (mCategoryListener != null) {
            //请求后一章
            int begin = mCurChapterIndex + 1;
            int end = begin + 1;


            if (begin >= mChapters.size()) {
                return;
            }

            if (end > mChapters.size()) {
                end = mChapters.size() - 1;
            }

            requestChapters(begin,end);
        }
    }


    /**
     * The range is inclusive and clamped; an empty chapter list makes end -1, so the loop does
     * nothing. Callers check the listener for null before calling.
     */
    private void requestChapters(int begin,int end){
        if (begin < 0) {
            begin = 0;
        }
        if (end >= mChapters.size()) {
            end = mChapters.size() - 1;
        }
        List<TxtChapter> requestList = new ArrayList<>();
        for (int i = begin; i <= end; i++) {
            TxtChapter txtChapter = mChapters.get(i);
            // Uncached chapters and locked paid chapters are requested. A cached free or unlocked
            // chapter is re-read, and if its saved file still marks it paid and locked,
            // needPayment is set and it is requested too.
            if (isChapterCached(txtChapter) && (txtChapter.isPayment != 1 || txtChapter.unlockStatus)){
                try {
                    ReaderChapter readerChapter = readChapterFile(txtChapter);
                    if (readerChapter != null && readerChapter.isPayment == 1 && !readerChapter.unlockStatus) {
                        txtChapter.needPayment = true;
                        requestList.add(txtChapter);
                        Logger.i("Dalvik_txtContent:" + txtChapter.toString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                requestList.add(txtChapter);
                Logger.i("Dalvik_txtChapter:" + txtChapter.toString());
            }
        }
        if (!requestList.isEmpty()){
            mCategoryListener.requestChapters(requestList);
        }
    }

    @Override
    public void saveRecord(){
        super.saveRecord();

        // Only after the chapter list has loaded is the book marked not updated, given the current
        // time in this pattern as last read, and saved.
        if (mCollBook != null && mChapterListLoaded) {
            mCollBook.setIsUpdate(false);
            mCollBook.setLastRead(com.welsafen.android.Rainbow_novel.reader.utils.StringUtils.dateConvert(System.currentTimeMillis(),
                    "yyyy-MM-dd'T'HH:mm:ss"));
            //直接更新
            CollBookHelper.getsInstance().saveBook(mCollBook);
        }
    }
}
