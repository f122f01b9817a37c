/*
 * Exercises the dynamics tab of the main activity against the server. Each test registers members,
 * publishes through FeedEndpoints and logs one member in through dynamicsTab. It then drives the
 * first row of the dynamics list, the share menu, or the search screen, and checks both the screen
 * and what the server recorded. await and row come from SeekHelpTest; drawsOn and firstShareItem
 * serve the poster test.
 */
package com.calrizo.taltatra.context.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.room.AuthDialogFragment;
import com.calrizo.taltatra.context.room.WebViewActivityForReport;
import com.calrizo.taltatra.context.room.addmessageboard.AddMessageBoardActivity;
import com.calrizo.taltatra.context.search.SearchDynamicActivity;
import com.calrizo.taltatra.share.ShareDynamicMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import stubserver.Accounts;
import stubserver.FeedEndpoints;

import static com.calrizo.taltatra.context.contacts.ContactsTestSupport.shows;
import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.await;
import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamics tab of the main screen: its dynamics page, and its search. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTabTest {

    /**
     * Login comes first, so the activity is built with that member already set in the application.
     * The radio-button click then switches to the dynamics tab, whose views the tests look up.
     */
    private static TabMainFragmentActivity dynamicsTab(Accounts.User me) {
        ContactsTestSupport.loginAs(me);
        TabMainFragmentActivity main = Robolectric.buildActivity(TabMainFragmentActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_dynamic)).performClick();
        return main;
    }

    @Test
    public void theDynamicsPageListsAPublishedDynamic() throws Exception {
        Accounts.User writer = ContactsTestSupport.member("Writer");
        FeedEndpoints.publish(writer, "Hiring two engineers in Suzhou");
        TabMainFragmentActivity main = dynamicsTab(ContactsTestSupport.member("Reader"));
        // No friendship links reader and writer, yet writer's dynamic must appear on reader's
        // page.
        await(() -> shows(main.getWindow().getDecorView(), "Hiring two engineers in Suzhou"));
    }

    @Test
    public void thePagesAreSwitchedBackAndForth() throws Exception {
        TabMainFragmentActivity main = dynamicsTab(ContactsTestSupport.member("Reader"));
        // The indicator is polled for, since the tab's views may not exist straight after the
        // click.
        await(() -> main.findViewById(R.id.viewPager_indicator) != null);
        android.view.ViewGroup tabs = main.findViewById(R.id.viewPager_indicator);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.dynamics_viewPager);
        // Each tap on an indicator child must move the pager to the same index. The order covers
        // the jumps 0 to 2 and 2 to 1 as well as neighbours.
        for (int page : new int[]{0, 1, 2, 0, 2, 1}) { // 求助, 人脉圈, 匿名, back to 求助 ...
            tabs.getChildAt(page).performClick();
            // Idling the main looper lets the pager's switch run before its current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
    }

    @Test
    public void theSearchFindsADynamicByAWord() throws Exception {
        FeedEndpoints.publish(ContactsTestSupport.member("Writer"), "Looking for lawyers in Shanghai");
        FeedEndpoints.publish(ContactsTestSupport.member("Other"), "Selling a used car");
        TabMainFragmentActivity main = dynamicsTab(ContactsTestSupport.member("Searcher"));
        await(() -> main.findViewById(R.id.search_img) != null);
        main.findViewById(R.id.search_img).performClick();
        SearchDynamicActivity search = Robolectric.buildActivity(SearchDynamicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        ListView list = search.findViewById(R.id.listview);

        // A text of only spaces leaves the list without an adapter, so a null adapter shows that
        // no search ran.
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(list.getAdapter() == null); // a blank text is not searched

        edit.setText("lawyers");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // More than one item is awaited because the adapter counts the footer view as well as the
        // hit.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Looking for lawyers in Shanghai",
                ((TextView) row.findViewById(R.id.personal_friends_profile_circle_item_content_tv)).getText().toString());
        // Compared with today's date formatted as yyyy.MM.dd, since the dynamic was published
        // moments earlier in this test.
        assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date()), // not 58931.06.13
                ((TextView) row.findViewById(R.id.personal_friends_profile_circle_item_createdDate_tv)).getText().toString());
        // After the footer is subtracted exactly one hit remains, since the car dynamic doesn't
        // contain the word.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /**
     * Reads a text view from the first row only, which in these tests is the single published
     * dynamic.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void aDynamicIsLikedUnlikedAndCommentedInTheList() throws Exception {
        String objectId = FeedEndpoints.publish(ContactsTestSupport.member("Writer"), "Our team won the bid");
        Accounts.User fan = ContactsTestSupport.member("Fan");
        TabMainFragmentActivity main = dynamicsTab(fan);
        TaltatraApplication.getInstance().getUserInfo().setCompany("Acme"); // as the login's member info has them
        TaltatraApplication.getInstance().getUserInfo().setTitle("Engineer");
        TaltatraApplication.getInstance().getUserInfo().setUserface("");
        await(() -> shows(main.getWindow().getDecorView(), "Our team won the bid"));
        RecyclerView list = main.findViewById(R.id.rvDynamicList);
        assertEquals("赞", text(list, R.id.dynamicLikeText)); // not liked yet

        // One tap likes: the label turns into the count 1, and the server lists fan's sid as the
        // only liker.
        row(list, 0).findViewById(R.id.dynamicLikeLayout).performClick();
        await(() -> "1".equals(text(list, R.id.dynamicLikeText)));
        assertEquals(Collections.singletonList(fan.sid), FeedEndpoints.likersOf(objectId));
        // A second tap unlikes: the label returns to the dynamic_rank string and the likers list
        // empties.
        row(list, 0).findViewById(R.id.dynamicLikeLayout).performClick();
        await(() -> main.getString(R.string.dynamic_rank).equals(text(list, R.id.dynamicLikeText)));
        assertTrue(FeedEndpoints.likersOf(objectId).isEmpty());

        row(list, 0).findViewById(R.id.dynamicCommentLayout).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etReply)).setText("   ");
        // Spaces only are refused with a toast, checked at once without waiting.
        reply.findViewById(R.id.gotoReply).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.etReply)).setText("Well done");
        reply.findViewById(R.id.gotoReply).performClick();
        // fan isn't verified yet, so sending opens AuthDialogFragment, found by its simple class
        // name used as tag, and the server keeps no comment.
        await(() -> main.getFragmentManager().findFragmentByTag(AuthDialogFragment.class.getSimpleName()) != null); // not verified yet
        assertTrue(FeedEndpoints.commentsOf(objectId).isEmpty());
        // realName is set on fan's server record without a new login, and the same reply dialog is
        // sent again.
        fan.realName = true;
        reply.findViewById(R.id.gotoReply).performClick();
        // The row's comment count becomes 1, and the server holds just that text.
        await(() -> "1".equals(text(list, R.id.dynamicCommentText)));
        assertEquals(Collections.singletonList("Well done"), FeedEndpoints.commentsOf(objectId));
    }

    @Test
    public void aDislikedDynamicCannotBeLikedUntilTheDislikeIsUndone() throws Exception {
        String objectId = FeedEndpoints.publish(ContactsTestSupport.member("Writer"), "Buy my course today");
        Accounts.User reader = ContactsTestSupport.member("Reader");
        TabMainFragmentActivity main = dynamicsTab(reader);
        await(() -> shows(main.getWindow().getDecorView(), "Buy my course today"));
        RecyclerView list = main.findViewById(R.id.rvDynamicList);

        // The dislike button opens a popup of reasons; its second action button is pressed, and
        // the server must record reader among the dislikers, with the success toast.
        row(list, 0).findViewById(R.id.tvMyDynamicsDislike).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        reasons.getContentView().findViewById(R.id.btnPopupAction2).performClick();
        await(() -> FeedEndpoints.dislikersOf(objectId).contains(reader.sid));
        assertEquals(main.getString(R.string.dynamic_dislike_success), ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.dynamicLikeLayout).performClick(); // no like while disliked
        // idleFor runs what the click posted on the main looper before the likers are read, so an
        // empty list means no like was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(FeedEndpoints.likersOf(objectId).isEmpty());

        row(list, 0).findViewById(R.id.tvMyDynamicsDislike).performClick(); // undo
        // Tapping dislike again while disliked must remove reader from the server's dislikers.
        await(() -> FeedEndpoints.dislikersOf(objectId).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: the poster is drawn into a bitmap
    public void theShareMenuRepostsADynamicWithItsTextAndOffersAMemberThePoster() throws Exception {
        FeedEndpoints.publish(ContactsTestSupport.member("Writer"), "New office opened");
        Accounts.User reader = ContactsTestSupport.member("Reader");
        TabMainFragmentActivity main = dynamicsTab(reader);
        await(() -> shows(main.getWindow().getDecorView(), "New office opened"));
        RecyclerView list = main.findViewById(R.id.rvDynamicList);

        row(list, 0).findViewById(R.id.dynamicMoreLayout).performClick();
        // The wait checks both that the latest dialog is a ShareDynamicMenu and that it shows.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDynamicMenu && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("微信", firstShareItem()); // not a member: no poster
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvShareDynamicItem), 3).performClick(); // 动态
        // The repost opens the publish screen with the dynamic's text already in the box.
        AddMessageBoardActivity editor = Robolectric.buildActivity(AddMessageBoardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("New office opened", ((EditText) editor.findViewById(R.id.contentEdt)).getText().toString());
        // Dismissing the first menu keeps the isShowing check below from passing on it instead of
        // on the new menu.
        ShadowDialog.getLatestDialog().dismiss();

        reader.accountType = 1; // upgraded (a test alone may set paid)
        row(list, 0).findViewById(R.id.dynamicMoreLayout).performClick();
        // Now that reader is paid, the new menu must lead with the poster item.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && "生成海报".equals(firstShareItem()));
        Dialog menu = ShadowDialog.getLatestDialog();
        row(menu.findViewById(R.id.rvShareDynamicItem), 0).performClick(); // 生成海报
        // shareView is the poster's layout, kept in a private field of the menu and read by
        // reflection so its child views can be found.
        View poster = org.robolectric.util.ReflectionHelpers.getField(menu, "shareView");
        // The poster image view getting a drawable marks the drawing as finished.
        await(() -> ((ImageView) menu.findViewById(R.id.ivDynamicPoster)).getDrawable() != null); // drawn
        assertTrue(((ImageView) poster.findViewById(R.id.ivDynamicBarcode)).getDrawable() != null); // with the dynamic's QR
        // posterBitmap is the drawn result; drawsOn checks it at the places of the title and of
        // the QR view.
        Bitmap drawn = org.robolectric.util.ReflectionHelpers.getField(menu, "posterBitmap");
        assertTrue(drawsOn(drawn, poster, poster.findViewById(R.id.tvDynamicContentTitle))); // the text
        assertTrue(drawsOn(drawn, poster, poster.findViewById(R.id.ivDynamicBarcode))); // and the QR, not a blank poster
    }

    /** Whether the poster holds an opaque dark pixel inside the view's place on it. */
    private static boolean drawsOn(Bitmap drawn, View poster, View view) {
        // Adds getLeft and getTop up the parent chain to find the view's offset inside poster; a
        // view at 10,20 in a child placed at 30,40 sits at 40,60. The view must lie inside poster
        // for the loop to reach it.
        int left = 0, top = 0;
        for (View v = view; v != poster; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        // Scans the view's whole rectangle and returns on the first pixel that is fully opaque
        // with luminance below 0.5, so a blank or transparent area gives false. The bitmap must
        // cover the poster's layout, since getPixel throws for points outside it.
        for (int x = left; x < left + view.getWidth(); x++)
            for (int y = top; y < top + view.getHeight(); y++)
                if (Color.alpha(drawn.getPixel(x, y)) == 255 && Color.luminance(drawn.getPixel(x, y)) < 0.5f) return true;
        return false;
    }

    /**
     * Reads the first item's title from the adapter's data rather than from a row view, so no row
     * has to be bound.
     */
    private static String firstShareItem() {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvShareDynamicItem);
        return ((com.calrizo.taltatra.share.ShareDynamicMenuItemAdapter) items.getAdapter()).getData().get(0).getTitle();
    }

    @Test
    public void ownDynamicIsDeletedFromTheListAfterTheConfirmation() throws Exception {
        Accounts.User me = ContactsTestSupport.member("Author");
        FeedEndpoints.publish(me, "Wrong photo, sorry");
        TabMainFragmentActivity main = dynamicsTab(me);
        await(() -> shows(main.getWindow().getDecorView(), "Wrong photo, sorry"));
        RecyclerView list = main.findViewById(R.id.rvDynamicList);

        // The long press opens the row menu, whose item 0 leads to the delete confirmation. The
        // negative button cancels, so the server still lists the dynamic.
        row(list, 0).performLongClick();
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Collections.singletonList("Wrong photo, sorry"), FeedEndpoints.dynamicsOf(me));

        row(list, 0).performLongClick();
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> FeedEndpoints.dynamicsOf(me).isEmpty() && !shows(list, "Wrong photo, sorry"));
    }

    @Test
    public void theContentMenuCopiesTheTextAndOpensTheReport() throws Exception {
        FeedEndpoints.publish(ContactsTestSupport.member("Seller"), "Cheap flights, call now");
        TabMainFragmentActivity main = dynamicsTab(ContactsTestSupport.member("Reader"));
        await(() -> shows(main.getWindow().getDecorView(), "Cheap flights, call now"));
        RecyclerView list = main.findViewById(R.id.rvDynamicList);

        // Item 0 of the content menu copies the dynamic's text to the system clipboard.
        row(list, 0).findViewById(R.id.dynamicContentLayout).performLongClick();
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Cheap flights, call now", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, 0).findViewById(R.id.dynamicContentLayout).performLongClick();
        // Item 2 of the same menu starts the report web screen.
        row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 2).performClick();
        assertEquals(WebViewActivityForReport.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
