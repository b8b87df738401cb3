/*
 * Runs the public affairs screens end to end under Robolectric. It looks up a case by code, with
 * its header fields and list of steps, and covers a code the server does not know. It opens each
 * entry of the affairs list into its case, follows the menu entries of the two menu screens to
 * their pages, and reads the titles of the static pages. Replies from the backend arrive
 * asynchronously, so list contents are awaited before checks.
 */
package com.example.k.convenience;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.k.convenience.activity.AffairsProgressActivity;
import com.example.k.convenience.activity.AffairsRecordActivity;
import com.example.k.convenience.activity.CommunityActivity;
import com.example.k.convenience.activity.FinancialActivity;
import com.example.k.convenience.activity.FireActivity;
import com.example.k.convenience.activity.LatestNewsActivity;
import com.example.k.convenience.activity.OrganizePartyActivity;
import com.example.k.convenience.activity.PartyPublicActivity;
import com.example.k.convenience.activity.ProgressDetail;
import com.example.k.convenience.activity.ProgressDetailActivity;
import com.example.k.convenience.activity.ProgressGov;
import com.example.k.convenience.activity.PublicGoveActivity;
import com.example.k.convenience.entity.AffairsRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static com.example.k.convenience.TestSupport.click;
import static com.example.k.convenience.TestSupport.open;
import static com.example.k.convenience.TestSupport.started;
import static com.example.k.convenience.TestSupport.waitFor;
import static com.example.k.convenience.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Public affairs: progress lookup, the affairs list, the two menus and the static pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AffairsJobsTest {
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    /**
     * Reads a TextView of a screen as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a list row built by the adapter.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void progressShowsCaseAndItsSteps() {
        // The case code travels to the screen as the "userCode" extra.
        ProgressDetail detail = open(ProgressDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressDetail.class).putExtra("userCode", "BJ2026001"));
        ListView list = detail.findViewById(R.id.list);
        // The steps load asynchronously; this case has three.
        waitFor("the steps", () -> list.getAdapter().getCount() == 3);
        assertEquals("个体工商户营业执照办理", text(detail, R.id.project_name));
        assertEquals("BJ2026001", text(detail, R.id.progress_number));
        assertEquals("张三", text(detail, R.id.proposer));
        assertEquals("2026-11-02 09:30", text(detail, R.id.proposer_time));
        assertEquals("郁南县市场监督管理局", text(detail, R.id.deptName));
        assertEquals("办理中", text(detail, R.id.proposer_state));
        // Builds row 1, the second step, with no view to reuse, so it is bound freshly.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("审核", text(row, R.id.link_name));
        assertEquals("2026-11-02 10:00", text(row, R.id.start_time));
        assertEquals("王强", text(row, R.id.deal_name));
        assertEquals("2026-11-04 16:00", text(row, R.id.end_time));
        assertEquals("已完成", text(row, R.id.disposal_process));
        assertEquals("审核通过", text(row, R.id.deal_result));
    }

    @Test
    public void progressOfUnknownCodeShowsServerMessage() {
        // An unknown code gets the server's not-found message as a toast.
        ProgressDetail detail = open(ProgressDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressDetail.class).putExtra("userCode", "BJ0000000"));
        waitToast("未查询到该办件信息");
        // The header stays empty and the step list has no rows.
        assertEquals("", text(detail, R.id.project_name));
        assertEquals(0, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** Each affair of the list opens its case from the stand-in. */
    @Test
    public void affairsListOpensEachAffairsProgress() {
        AffairsRecordActivity affairs = open(AffairsRecordActivity.class);
        ListView list = affairs.findViewById(R.id.list);
        // The affairs list is filled without waiting, so its four rows are there on open.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("城乡居民医疗保险参保登记", text(row, android.R.id.text1));
        // The second line joins the code, time and state, separated by two spaces.
        assertEquals("BJ2026002  2026-10-15 14:00  已办结", text(row, android.R.id.text2));
        for (int i = 0; i < 4; i++) {
            String name = text(list.getAdapter().getView(i, null, list), android.R.id.text1);
            // A click on row i starts ProgressDetail, which is opened from the started intent.
            shadowOf(list).performItemClick(i);
            ProgressDetail detail = open(ProgressDetail.class, started(affairs));
            // The wait requires more than one step before the header is compared.
            waitFor("the steps of " + name, () -> ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount() > 1);
            assertEquals(name, text(detail, R.id.project_name));
            // The number shown must match the code of the clicked AffairsRecord.
            assertEquals(((AffairsRecord) list.getAdapter().getItem(i)).code, text(detail, R.id.progress_number));
        }
    }

    @Test
    public void publicGoveMenuOpensItsThreePages() {
        PublicGoveActivity menu = open(PublicGoveActivity.class);
        assertOpens(menu, R.id.community, CommunityActivity.class, "社区动态");
        assertOpens(menu, R.id.latest_news, LatestNewsActivity.class, "最新资讯");
        assertOpens(menu, R.id.financial, FinancialActivity.class, "财务公开");
    }

    @Test
    public void organizePartyMenuOpensItsTwoPages() {
        OrganizePartyActivity menu = open(OrganizePartyActivity.class);
        assertOpens(menu, R.id.party_public, PartyPublicActivity.class, "党员公开平台");
        // The advertise entry of this menu opens the same community page as the public affairs
        // menu.
        assertOpens(menu, R.id.advertise, CommunityActivity.class, "社区动态");
    }

    /** A click on the entry starts the page, and the page shows its title. */
    private void assertOpens(Activity menu, int entry, Class<? extends Activity> page, String title) {
        click(menu, entry);
        // Takes the intent the click started and checks that it targets the expected page.
        Intent intent = started(menu);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // A second read finds nothing, so the click started exactly one screen.
        assertNull(started(menu));
        // Opens the page from that intent and reads its title.
        assertEquals(title, text(open(page, intent), R.id.title));
    }

    @Test
    public void staticPagesShowTheirLayouts() {
        assertEquals("火警救助", text(open(FireActivity.class), R.id.title));
        assertEquals("办事进度", text(open(ProgressGov.class), R.id.title));
        assertEquals("办件进度", text(open(ProgressDetailActivity.class), R.id.title));
        // This screen is only checked for having the project name field in its layout.
        assertNotNull(open(AffairsProgressActivity.class).findViewById(R.id.project_name));
    }
}
