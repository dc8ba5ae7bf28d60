/*
 * Maps integer ids to newly constructed screen fragments for callers that only know a numeric key.
 * Each overload runs a switch over the id and builds one fragment instance per call, with no
 * caching or shared state between calls. The overload that takes a Bundle attaches it as the
 * fragment's arguments before returning. The two overloads accept different, partly overlapping
 * sets of ids, and both return null for an id their switch does not list.
 */
package com.welsafen.android.Rainbow_novel.view.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welsafen.android.Rainbow_novel.base.BaseFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.AboutFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ActLandingPageFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ActivationFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ActivityListFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.AdvanceFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.BookFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CatalogueFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CategoryDetailsFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CategoryFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ChangePwdFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CheckRulesFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CommentDetailFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.CommentFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ContentEditFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.DownLoadFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.DownloadFromFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.EmailLoginFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.EmailRegisterFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.FansListFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.FeedBackFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ForgetFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.FreeMembershipFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.HistoryFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ImageFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.InviteFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LatestUpdateFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LevelUpFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LevelsFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LibraryManageFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LikesFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LikesToMeFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.LuckDrawFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MentionsToMeFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MsgFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MyCommentsFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MyLikesFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MyPrizeFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MyVouchersFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.NewRecommendNovelFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.NotificationsFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.PayFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.PayVipFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.PlumeFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ProfileFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.RankFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.RankingFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ReadLuckDrawFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ReadSettingFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.RecommendNovelFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.RedeemFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.RedeemRecordFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SearchFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SelectGenderFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SelectLikeTagFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SendConfirmFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ServiceFeedbackFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SettingFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SingleSelectFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.SpRecordFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.ThemeSectionFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.VipFreeBookFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.VipPrivilegeFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.VipReadAdvanceFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.VoucherRecordFragment;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance and
 * every call is independent of earlier ones.
 */
public class FragmentFactory {

    /**
     * Builds the fragment for the id and hands it the bundle as its arguments. It recognises ids
     * 1, 4, 5, 7, 18, 32–34, 40, 49, 51–54, 56, 64–67, 81, 82, 85–88, 96, 99 and 100. Some ids,
     * such as 5 (CatalogueFragment) or 34 (CommentDetailFragment), are known only here, so
     * createById(5) without a bundle returns null while createById(5, bundle) returns a
     * CatalogueFragment.
     */
    public static Fragment createById(int id, Bundle bundle) {
        // Starts as null so an unmatched id reaches the null check below and comes back to the
        // caller as null rather than as a fragment.
        Fragment fragment = null;
        // Case labels are not in numeric order, and their order has no effect on which branch
        // runs. Java rejects a repeated constant within one switch, so a new id must be unused in
        // this switch, though it may reuse an id from the other overload.
        switch (id) {
            // Each case creates a new instance, so two calls with the same id return two distinct
            // fragments.
            case 1:
                fragment = new EmailLoginFragment();
                break;
            case 4:
                fragment = new LibraryManageFragment();
                break;
            case 5:
                fragment = new CatalogueFragment();
                break;
            case 7:
                fragment = new CommentFragment();
                break;
            // Ids 32, 33 and 34 appear only in this overload. A caller that uses them must pass a
            // bundle, or at least call this two-argument form.
            case 32:
                fragment = new SingleSelectFragment();
                break;
            case 33:
                fragment = new ContentEditFragment();
                break;
            case 34:
                fragment = new CommentDetailFragment();
                break;
            case 18:
                fragment = new SendConfirmFragment();
                break;
            case 40:
                fragment = new CheckRulesFragment();
                break;
            case 49:
                fragment = new CategoryDetailsFragment();
                break;
            case 56:
                fragment = new FansListFragment();
                break;
            case 96:
                fragment = new ServiceFeedbackFragment();
                break;
            case 81:
                fragment = new DownloadFromFragment();
                break;
            case 82:
                fragment = new RecommendNovelFragment();
                break;
            case 99:
                fragment = new ActivationFragment();
                break;
            case 100:
                fragment = new VipPrivilegeFragment();
                break;
            case 51:
                fragment = new ActivityListFragment();
                break;
            case 52:
                fragment = new PayFragment();
                break;
            case 53:
                fragment = new SpRecordFragment();
                break;
            case 54:
                fragment = new SearchFragment();
                break;
            case 64:
                fragment = new InviteFragment();
                break;
            case 65:
                fragment = new DownLoadFragment();
                break;
            case 66:
                fragment = new LuckDrawFragment();
                break;
            case 67:
                fragment = new MyPrizeFragment();
                break;
            case 85:
                fragment = new PayVipFragment();
                break;
            case 86:
                fragment = new ThemeSectionFragment();
                break;
            case 87:
                fragment = new RankingFragment();
                break;
            case 88:
                fragment = new NewRecommendNovelFragment();
                break;

            // Unknown ids, including zero and negative values, land here and leave the fragment
            // null.
            default:
                break;
        }


        // The guard keeps setArguments from being called on a null reference when the id matched
        // no case. The bundle itself is passed as given, so the same Bundle object becomes the
        // fragment's arguments.
        if (fragment != null) {
            fragment.setArguments(bundle);
        }

        // Callers must handle a null result for any id this switch does not list.
        return fragment;
    }

    /**
     * Builds the fragment for the id without setting any arguments. It accepts a wider id set that
     * includes 2, 6, 8, 9, 16, 17, 19–25, 35–39, 41, 48, 50, 55, 57, 68–73, 80, 83, 84, 89, 97, 98
     * and 101, none of which the bundle overload knows. Ids such as 4, 5, 7, 18, 32–34, 49, 51, 56
     * and 65 are absent here and return null.
     */
    public static Fragment createById(int id) {
        // Declared as BaseFragment, so every class assigned in this switch must extend
        // BaseFragment or the code will not compile. The result is still returned as a plain
        // Fragment.
        BaseFragment fragment = null;
        // This switch has no default branch, so an unlisted id simply skips every case and leaves
        // the variable null.
        switch (id) {
            case 1:
                fragment = new EmailLoginFragment();
                break;
            case 2:
                fragment = new EmailRegisterFragment();
                break;
            case 6:
                fragment = new HistoryFragment();
                break;
            case 8:
                fragment = new CategoryFragment();
                break;
            case 9:
                fragment = new MsgFragment();
                break;
            case 16:
                fragment = new LikesFragment();
                break;
            case 17:
                fragment = new ForgetFragment();
                break;
            case 19:
                fragment = new SelectGenderFragment();
                break;
            case 20:
                fragment = new SelectLikeTagFragment();
                break;
            case 21:
                fragment = new SettingFragment();
                break;
            case 22:
                fragment = new ReadSettingFragment();
                break;
            case 23:
                fragment = new ProfileFragment();
                break;
            case 24:
                fragment = new ChangePwdFragment();
                break;
            case 25:
                fragment = new AboutFragment();
                break;
            case 35:
                fragment = new MyCommentsFragment();
                break;
            case 36:
                fragment = new MyLikesFragment();
                break;
            case 37:
                fragment = new LikesToMeFragment();
                break;
            case 38:
                fragment = new MentionsToMeFragment();
                break;
            case 39:
                fragment = new PlumeFragment();
                break;
            // Id 40 maps to CheckRulesFragment in both overloads, so either form returns the same
            // type for it.
            case 40:
                fragment = new CheckRulesFragment();
                break;
            case 41:
                fragment = new LevelUpFragment();
                break;
            case 48:
                fragment = new LevelsFragment();
                break;
            case 50:
                fragment = new LatestUpdateFragment();
                break;
            case 57:
                fragment = new FeedBackFragment();
                break;
            case 64:
                fragment = new InviteFragment();
                break;
            case 52:
                fragment = new PayFragment();
                break;
            case 53:
                fragment = new SpRecordFragment();
                break;
            case 54:
                fragment = new SearchFragment();
                break;
            case 55:
                fragment = new RankFragment();
                break;
            case 66:
                fragment = new LuckDrawFragment();
                break;
            case 67:
                fragment = new MyPrizeFragment();
                break;
            case 68:
                fragment = new MyVouchersFragment();
                break;
            case 69:
                fragment = new VoucherRecordFragment();
                break;
            case 70:
                fragment = new RedeemFragment();
                break;
            case 71:
                fragment = new RedeemRecordFragment();
                break;
            case 72:
                fragment = new ActLandingPageFragment();
                break;
            case 73:
                fragment = new VipFreeBookFragment();
                break;
            case 80:
                fragment = new AdvanceFragment();
                break;
            case 83:
                fragment = new ReadLuckDrawFragment();
                break;
            case 84:
                fragment = new VipReadAdvanceFragment();
                break;
            case 89:
                fragment = new NotificationsFragment();
                break;
            case 96:
                fragment = new ServiceFeedbackFragment();
                break;
            case 81:
                fragment = new DownloadFromFragment();
                break;
            case 82:
                fragment = new RecommendNovelFragment();
                break;
            // Ids 97, 98 and 101 exist only in this overload. Passing them to the bundle form
            // yields null.
            case 97:
                fragment = new ImageFragment();
                break;
            case 98:
                fragment = new BookFragment();
                break;
            case 99:
                fragment = new ActivationFragment();
                break;
            case 100:
                fragment = new VipPrivilegeFragment();
                break;
            case 101:
                fragment = new FreeMembershipFragment();
                break;
            case 85:
                fragment = new PayVipFragment();
                break;
            case 86:
                fragment = new ThemeSectionFragment();
                break;
            case 87:
                fragment = new RankingFragment();
                break;
            case 88:
                fragment = new NewRecommendNovelFragment();
                break;
        }

        // The return value may be null, and it never carries arguments set by this method. Callers
        // that need arguments must set them afterwards or use the two-argument form.
        return fragment;
    }
}
