/*
 * Supplies a reusable transformer that moves a Flowable's upstream work to the IO scheduler and
 * delivers its items on the Android main thread.
 */
package com.welsafen.android.Rainbow_novel.reader.utils.rxhelper;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 用于网络请求时,切换线程
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
