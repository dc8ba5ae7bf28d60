/*
 * Turns an activity box's jump type into either a screen to open or the text of its button.
 * activityBtnJump dispatches on getBoxJumpType(): most types open FgtActivity with a fixed page
 * number, type 4 posts a MainRx event and unwinds to the main activity, and types 6 and 7 read the
 * box content as an integer id. activityBtnText reads the same type code to pick a button label.
 * Both methods do nothing for a null bean.
 */
package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.bean.ActivityJumpDataBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;

import java.util.ArrayList;

public class ActivityBtnJumpUtils {

  /**
   * Any exception thrown while parsing the content or starting a screen is caught and logged, so
   * bad input opens nothing instead of crashing. Types outside 1 to 7 are ignored.
   */
  public static void activityBtnJump(Context context, ActivityJumpDataBean dbean) {
    if (dbean != null) {
      try {
        switch (dbean.getBoxJumpType()) {
          case 1: //跳转到 My SP
            FgtActivity.startActivity(context, 39);
            break;
          case 2:
            FgtActivity.startActivity(context, 68);
            break;
          case 3:
            FgtActivity.startActivity(context, 52);
            break;
          case 4:
            // The event is posted before the activity stack is unwound to the main activity.
            RxBusTransport.getInstance().post(new MainRx(2));
            AppManager.getAppManager().finishToMainActivity();
            break;
          case 5:
            FgtActivity.startActivity(context, 53);
            break;
          case 6:
            Bundle bundleH = new Bundle();
            bundleH.putInt("type", 2);
            // The box content must be a decimal integer string; for example "12" becomes id 12,
            // while "abc" throws NumberFormatException, which is logged below.
            bundleH.putInt("id", Integer.parseInt((dbean.getBoxJumpContent())));
            FgtActivity.startActivity(context, 49, bundleH);
            break;
          case 7:
            // 跳转本地的一本书详情页
            ArrayList<BookItemBean> listAll = new ArrayList<>();
            // The details screen receives a one-element list whose only set field is the id parsed
            // from the box content.
            BookItemBean itemSP = new BookItemBean();
            itemSP.setId(Integer.parseInt(dbean.getBoxJumpContent()));
            listAll.add(itemSP);
            Intent intent = new Intent(context, NewBookDetailsActivity.class);
            intent.putExtra("books", listAll);
            context.startActivity(intent);
            break;
          default:
            break;
        }
      } catch (Exception e) {
        // Only the exception text is logged; the caller is not told that the jump failed.
        Logger.i(e.toString());
      }
    }
  }

  /**
   * Types 3 and 6 and any unlisted code leave the TextView's existing text unchanged. tv must be
   * non-null whenever dataBean is non-null.
   */
  public static void activityBtnText(TextView tv, ActivityJumpDataBean dataBean) {
    if (dataBean != null) {

      switch (dataBean.getBoxJumpType()) {
        case 1: //跳转到 My SP
          tv.setText("View My SP");
          break;
        case 2:
          tv.setText("Use Voucher");
          break;
        case 3:
          break;
        case 4:
          tv.setText("Check Now");
          break;
        case 5:
          tv.setText("View Details");
          break;
      }

    }
  }

}
