package com.welsafen.android.Rainbow_novel.reader.page;

import java.io.BufferedReader;

/**
 * A chapter file read back from disk: its lock state and a reader over its text (null when the
 * file has no text).
 */
public class ReaderChapter {
    public boolean unlockStatus;
    public int isPayment;
    public int chapterId;
    public String newUserVipFreeMes;
    public BufferedReader mReader;
}
