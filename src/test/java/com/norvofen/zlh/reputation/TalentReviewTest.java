/*
 * Drives the HR talent-review screens under Robolectric against an in-memory backend. Each test
 * seeds store lists such as reputation.questions, reputation.talents, reputation.options and
 * resume.base, then moves from screen to screen by starting the intent the previous screen
 * emitted. It hands each editor's result back with receiveResult so the detail screen reloads its
 * section states. Assertions cover both what the screens show and the JSON the backend saved.
 * RecyclerViews are measured and laid out by hand at 1080x1920 before rows are read, and some
 * steps sleep past a 500 ms double-tap guard.
 */
package com.norvofen.zlh.reputation;

import static com.norvofen.zlh.reputation.ReputationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.bean.responsebean.resumeReview;
import com.norvofen.zlh.view.activity.NewTalentActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.fragment.TalentPoolFragment;
import com.norvofen.zlh.view.activity.ResumeActivity;
import com.norvofen.zlh.view.activity.server.FoundTalentActivity;
import com.norvofen.zlh.view.activity.server.RecommendationRateActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewBaseActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewDetailActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewPreviewActivity;
import com.norvofen.zlh.view.activity.server.TalentTynthesizeActivity;
import com.norvofen.zlh.view.activity.server.VocationalDemandActivity;
import com.norvofen.zlh.view.activity.server.VocationalInputActivity;
import com.norvofen.zlh.view.activity.server.VocationalQualityActivity;
import com.norvofen.zlh.view.activity.server.VocationalSkillsActivity;
import com.norvofen.zlh.view.activity.userCenter.MyTanletsActivity;
import com.norvofen.zlh.view.fragment.service.TalentTestFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses AppTest's login, start, next, click, type, waitUntil, lastToast and its backend field
 * throughout; each test builds its own accounts from distinct phone numbers, so store rows from
 * one test are not looked up by another.
 */
public class TalentReviewTest extends AppTest {

    /**
     * The page must already have its view. Measuring and laying out the list is what makes rows
     * exist as children, so getChildAt(option) is the row at that adapter position. Idling the
     * main looper afterwards lets the click's toast and selection change run before the caller
     * asserts.
     */
    private static void tapOption(Fragment page, int option) {
        RecyclerView list = page.getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(option).findViewById(R.id.option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void careerTestAnswersAndSectionsAreSavedForTheTalent() throws Exception {
        login("hr", "13800021004");
        // Talents are made with kind 0, while the logged-in HR is looked up below with
        // userByMobile(..., 1), matching the hr login.
        Store.User talent = backend.store().addUser("13800021005", 0);
        talent.name = "王五";
        // Every option text carries its question number (for example 甲0 to 丁0 on the first page),
        // so a page's rows can be told apart by question.
        for (int i = 0; i < 4; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("question", "问题" + i);
            JsonArray a = new JsonArray();
            for (String o : new String[]{"甲", "乙", "丙", "丁"}) {
                a.add(o + i);
            }
            q.add("answer", a);
            backend.store().list("reputation.questions").add(q);
        }

        Store.User other = backend.store().addUser("13800021006", 0);
        other.name = "赵六";
        for (Store.User u : new Store.User[]{talent, other}) {
            JsonObject r = new JsonObject();
            // Both talent rows are owned by the logged-in HR's uid; that ownership is what makes
            // the list below reach exactly two rows.
            r.addProperty("owner", backend.store().userByMobile("13800021004", 1).uid);
            r.addProperty("uid", u.uid);
            backend.store().list("reputation.talents").add(r);
        }
        JsonObject resume = new JsonObject();
        resume.addProperty("uid", talent.uid);
        resume.addProperty("id", 31);
        resume.addProperty("expect_position", "产品经理");
        // Only the first talent gets a résumé, so only row 0 has an expected position to show.
        backend.store().list("resume.base").add(resume);
        MyTanletsActivity mine = start(MyTanletsActivity.class, new Intent());
        RecyclerView talents = mine.findViewById(R.id.swipe_target);
        waitUntil(() -> talents.getAdapter().getItemCount() == 2);
        talents.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        talents.layout(0, 0, 1080, 1920);
        assertEquals("产品经理", ((TextView) talents.getChildAt(0).findViewById(R.id.expect_title)).getText().toString());
        talents.getChildAt(0).findViewById(R.id.review).performClick(); // an HR not certified is asked to certify first
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the certification prompt, so the review flow cannot be entered from this
        // list; the base review screen is started directly instead.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        TalentReviewBaseActivity base = start(TalentReviewBaseActivity.class, new Intent().putExtra("uid", talent.uid));
        click(base, R.id.sumbit);
        TalentReviewActivity review = next(TalentReviewActivity.class);
        List<Fragment> pages = new ArrayList<>();
        // The list is rebuilt on every poll because pages attach to the fragment manager over
        // time; only fragments whose views exist count, and four means one page per seeded
        // question.
        waitUntil(() -> {
            pages.clear();
            for (Fragment f : review.getSupportFragmentManager().getFragments()) {
                if (f instanceof TalentTestFragment && f.getView() != null) {
                    pages.add(f);
                }
            }
            return pages.size() == 4;
        });
        // The fragment manager's order need not match page order, so pages are sorted by their
        // index argument.
        pages.sort((x, y) -> x.getArguments().getInt("index") - y.getArguments().getInt("index"));
        assertEquals("问题0", ((TextView) pages.get(0).getView().findViewById(R.id.title)).getText().toString());
        // Page 0 is tapped at options 0, 2, 3 and then 1; the fourth pick is refused with the
        // limit toast, so page 0 keeps [0,2,3] in tap order.
        for (int option : new int[]{0, 2, 3, 1}) {
            tapOption(pages.get(0), option);
        }
        assertEquals("太多了，臣妾做不到", lastToast()); // page 0 takes three picks at most
        // Page 0 is already answered, so only pages 1 to 3 get a pick, and page i picks option i.
        // Every page's next button is pressed, and the last press leaves the test for the detail
        // screen.
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                tapOption(pages.get(i), i);
            }
            pages.get(i).getView().findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600); // the next page's button has the same id: a tap within 500 ms is dropped
        }
        TalentReviewDetailActivity detail = next(TalentReviewDetailActivity.class);
        waitUntil(() -> "王五".equals(text(detail, R.id.name)));
        assertEquals("人才编号：" + talent.onlyCode, text(detail, R.id.id));
        assertEquals("未评估", text(detail, R.id.tv3));
        // The first saved review holds answers_type 1 and the answers as an array ordered by page.
        JsonObject saved = backend.store().list("reputation.reviews").get(0);
        assertEquals(1, saved.get("answers_type").getAsInt());
        // Traced from the taps: index 0 keeps [0,2,3] after the refused fourth pick, and indexes 1
        // to 3 each keep the single option equal to their index.
        assertEquals("[{\"index\":0,\"options\":[0,2,3]},{\"index\":1,\"options\":[1]},{\"index\":2,\"options\":[2]},{\"index\":3,\"options\":[3]}]",
                saved.get("answer").toString());

        click(detail, R.id.rl3);
        Intent started = shadowOf(detail).getNextStartedActivity();
        VocationalInputActivity input = start(VocationalInputActivity.class, started);
        // Submitting with empty content only raises the toast; the screen stays open until text is
        // typed.
        click(input, R.id.action_title_sub);
        assertEquals("请填写评估内容", lastToast());
        type(input, R.id.content, "善于协调，客户关系维护出色");
        click(input, R.id.action_title_sub);
        waitUntil(input::isFinishing);
        // The result is handed back with code 0, and tv3 still turns to evaluated, so the detail's
        // reload does not depend on an OK result code.
        shadowOf(detail).receiveResult(started, 0, new Intent());
        waitUntil(() -> "已评估".equals(text(detail, R.id.tv3)));

        // Options with data_type 4 feed the demand list; four are seeded so the list below waits
        // for four rows.
        for (int i = 0; i < 4; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("data_type", 4);
            o.addProperty("index", i);
            o.addProperty("answer", "需求" + i);
            backend.store().list("reputation.options").add(o);
        }
        // Sleeps past the double-tap guard, because the previous tap on the detail screen was
        // recent.
        Thread.sleep(600);
        click(detail, R.id.rl5);
        Intent toDemand = shadowOf(detail).getNextStartedActivity();
        VocationalDemandActivity demand = start(VocationalDemandActivity.class, toDemand);
        RecyclerView choices = demand.findViewById(R.id.list);
        waitUntil(() -> choices.getAdapter().getItemCount() == 4);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        // Four rows are tapped in turn. The fourth is refused with the same limit toast as the
        // career test, leaving rows 0 to 2 selected.
        for (int i = 0; i < 4; i++) {
            choices.getChildAt(i).findViewById(R.id.root_view).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        }
        assertEquals("太多了，臣妾做不到", lastToast());
        click(demand, R.id.action_title_sub);
        waitUntil(demand::isFinishing);
        assertEquals("保存成功", lastToast());
        shadowOf(detail).receiveResult(toDemand, 0, new Intent());
        waitUntil(() -> "已评估".equals(text(detail, R.id.tv5)));
        // Reopening with the same intent reloads the saved choices: row 2 shows its check mark and
        // the refused row 3 does not.
        VocationalDemandActivity again = start(VocationalDemandActivity.class, toDemand);
        RecyclerView saved2 = again.findViewById(R.id.list);
        waitUntil(() -> saved2.getAdapter().getItemCount() == 4);
        saved2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        saved2.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, saved2.getChildAt(2).findViewById(R.id.check).getVisibility());
        assertEquals(View.INVISIBLE, saved2.getChildAt(3).findViewById(R.id.check).getVisibility());
    }

    /**
     * Measuring and laying out at a fixed 1080x1920 creates the row children; the same list is
     * returned so calls can chain.
     */
    private static RecyclerView loaded(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for four rows, since every options list seeded in these tests has four per data_type.
     * It then clicks each pick's root_view in the given order, idling after each. With no picks it
     * only waits and lays out.
     */
    private <T extends android.app.Activity> T choose(T page, int... picks) {
        RecyclerView list = page.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        loaded(list);
        for (int p : picks) {
            list.getChildAt(p).findViewById(R.id.root_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void sectionsArePreviewedAndTalentsFound() throws Exception {
        TablesActivity tables = login("hr", "13800021007");
        Store.User talent = backend.store().addUser("13800021008", 0);
        talent.name = "孙七";
        // data_type 0 options read 技能0 to 技能3 and data_type 1 options read 素质0 to 素质3, so the
        // preview can be matched to pick order.
        String[] kinds = {"技能", "素质"};
        for (int type = 0; type < 2; type++) {
            for (int i = 0; i < 4; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("data_type", type);
                o.addProperty("index", i);
                o.addProperty("answer", kinds[type] + i);
                backend.store().list("reputation.options").add(o);
            }
        }
        TalentReviewDetailActivity detail = start(TalentReviewDetailActivity.class, new Intent().putExtra("uid", talent.uid));
        waitUntil(() -> "孙七".equals(text(detail, R.id.name)));

        click(detail, R.id.rl1);
        // No picks are made here, so the first submit must be refused with the at-least-one toast.
        VocationalSkillsActivity skills = choose(start(VocationalSkillsActivity.class, shadowOf(detail).getNextStartedActivity()));
        click(skills, R.id.action_title_sub);
        assertEquals("请至少选择一项", lastToast());
        // Picks 2 then 0. The preview later shows 技能2 in the first slot and 技能0 in the second,
        // with the third slot hidden, so pick order is kept.
        click(choose(skills, 2, 0), R.id.action_title_sub);
        waitUntil(skills::isFinishing);

        click(detail, R.id.rl2);
        // The fourth pick (option 0) is refused, leaving 1, 2 and 3; hence the preview's third
        // quality slot shows 素质3.
        VocationalQualityActivity quality = choose(start(VocationalQualityActivity.class, shadowOf(detail).getNextStartedActivity()), 1, 2, 3, 0);
        assertEquals("最多选择三项", lastToast());
        assertEquals("职业素质", text(quality, R.id.title));
        click(quality, R.id.action_title_sub);
        waitUntil(quality::isFinishing);

        click(detail, R.id.action_title_sub);
        TalentReviewPreviewActivity preview = next(TalentReviewPreviewActivity.class);
        RecyclerView cards = preview.findViewById(R.id.swipe_target);
        // Six cards: card 0 holds the talent number, cards 1 and 2 the skills and qualities just
        // saved, and cards 3 and 5 still read as not filled in.
        waitUntil(() -> cards.getAdapter().getItemCount() == 6);
        loaded(cards);
        assertEquals("人才编号：" + talent.onlyCode, shown(cards.getChildAt(0), R.id.ID));
        assertEquals("技能2", shown(cards.getChildAt(1), R.id.skills1));
        assertEquals("技能0", shown(cards.getChildAt(1), R.id.skills2));
        assertEquals(View.INVISIBLE, cards.getChildAt(1).findViewById(R.id.skills3).getVisibility());
        assertEquals("素质3", shown(cards.getChildAt(2), R.id.skills3));
        assertEquals("未完善", shown(cards.getChildAt(3), R.id.content));
        assertEquals("未完善", shown(cards.getChildAt(5), R.id.skills1));

        // talents found in batches (user/resume/batch, newest first): the middle card is chosen first
        for (String[] r : new String[][]{{"41", talent.uid, "孙七"}, {"42", backend.store().addUser("13800021010", 0).uid, "周八"}}) {
            JsonObject resume = new JsonObject();
            // The ids are stored as strings, yet the found screen passes them on as int extras, as
            // the resumeId checks below show.
            resume.addProperty("id", r[0]);
            resume.addProperty("uid", r[1]);
            resume.addProperty("name", r[2]);
            backend.store().list("resume.base").add(resume);
        }
        FoundTalentActivity found = start(FoundTalentActivity.class, new Intent());
        // The ok button turns visible once the batch has loaded; the pager then holds one card per
        // seeded résumé.
        waitUntil(() -> found.findViewById(R.id.ok).getVisibility() == View.VISIBLE);
        assertEquals("发现人才", text(found, R.id.title));
        ViewPager pager = found.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // With nothing swiped, ok opens the card at the pager's starting item, which holds résumé
        // 41; item 0 holds the newer résumé 42.
        click(found, R.id.ok);
        Intent toResume = shadowOf(found).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), toResume.getComponent().getClassName());
        assertEquals(talent.uid, toResume.getStringExtra("uid"));
        assertEquals(41, toResume.getIntExtra("resumeId", 0));
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(found, R.id.ok);
        assertEquals(42, shadowOf(found).getNextStartedActivity().getIntExtra("resumeId", 0));
        // Clicks the view of the card whose index argument is 0. The resulting start carries
        // résumé 42 and a url ending in this HR's uid.
        for (Fragment card : found.getSupportFragmentManager().getFragments()) {
            if (card.getArguments().getInt("index") == 0) {
                card.getView().performClick(); // a tapped card is opened by broadcast, by its index
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(found).getNextStartedActivity();
        assertEquals(42, tapped.getIntExtra("resumeId", 0));
        assertTrue(tapped.getStringExtra("url").endsWith("&role_type=hr&hr_id=" + backend.store().userByMobile("13800021007", 1).uid));
        click(found, R.id.exchange); // no second batch
        // With no further batch the ok button hides and the loading-and-retry view is shown
        // instead.
        waitUntil(() -> found.findViewById(R.id.ok).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, found.findViewById(R.id.id_loading_and_retry).getVisibility());

        // the older talent pool tab (nothing hosts it now) lists the talents not yet reviewed
        for (Store.User u : new Store.User[]{talent, backend.store().userByMobile("13800021010", 0), backend.store().addUser("13800021011", 0)}) {
            JsonObject r = new JsonObject();
            r.addProperty("owner", backend.store().userByMobile("13800021007", 1).uid);
            r.addProperty("uid", u.uid);
            backend.store().list("reputation.talents").add(r);
        }
        TalentPoolFragment tab = TalentPoolFragment.newInstance(2, true);
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        tables.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pool = tab.getView().findViewById(R.id.swipe_target);
        waitUntil(() -> pool.getAdapter().getItemCount() == 2);
        assertEquals("人才库", shown(tab.getView(), R.id.title));
        tab.getView().findViewById(R.id.new_tanlet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResumeBaseInfoActivity.class.getName(), shadowOf(tables).getNextStartedActivity().getComponent().getClassName());

        // the found résumé's review button: an HR without a saved profile is asked for it first
        ResumeActivity resume = start(ResumeActivity.class, toResume);
        click(resume, R.id.action_title_sub);
        // Without a company.hr profile, the first tap only shows a popup. Once a profile with this
        // HR's uid is stored, the same tap reaches the base review screen for the talent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", backend.store().userByMobile("13800021007", 1).uid);
        profile.addProperty("name", "钱六");
        backend.store().list("company.hr").add(profile);
        click(resume, R.id.action_title_sub);
        assertEquals(talent.uid, next(TalentReviewBaseActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void ratingIsKeptForTheReviewAndTheTalentPageLeadsToIt() {
        TalentTynthesizeActivity positions = start(TalentTynthesizeActivity.class, new Intent());
        click(positions, R.id.rl_market);
        RecommendationRateActivity rate = start(RecommendationRateActivity.class, shadowOf(positions).getNextStartedActivity());
        // The details text is filled in as soon as the screen starts, before any rating is tapped.
        assertTrue(text(rate, R.id.details).startsWith("目标意识强，具开拓创新意识"));
        click(rate, R.id.aaa);
        click(rate, R.id.aa);
        click(rate, R.id.action_title_sub);
        assertTrue(rate.isFinishing());
        assertEquals("A", resumeReview.intance().getRating());
        assertEquals("市场", resumeReview.intance().getSuitable_position());

        String url = "https://www.app-host.example/#/talent?uid=u21";
        // Started with the tanlets flag set and a uid, the page loads the given url unchanged and
        // labels its title button for review.
        NewTalentActivity page = start(NewTalentActivity.class, new Intent().putExtra("url", url).putExtra("tanlets", true).putExtra("uid", "u21"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("审核", text(page, R.id.action_title_sub));
        click(page, R.id.action_title_sub);
        // The review button forwards the uid extra to the base review screen unchanged.
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(TalentReviewBaseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("u21", review.getStringExtra("uid"));
    }
}
