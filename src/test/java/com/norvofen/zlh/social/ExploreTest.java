/*
 * Robolectric tests of the social screens reached from explore. Each test seeds users or records
 * straight into the backend's Store, logs in, and moves through the screens by clicks and taps. It
 * then checks what the screens show or what the Store now holds. The screens fill in only after
 * their requests answer, so most steps poll with waitUntil or waitForText rather than asserting at
 * once. Lists are laid out by hand before their row views are read.
 */
package com.norvofen.zlh.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.google.gson.JsonObject;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.RongYun.ConversationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.contact.ContactActivity;
import com.norvofen.zlh.view.activity.message.AddRequireActivity;
import com.norvofen.zlh.view.activity.message.ExploreActivity;
import com.norvofen.zlh.view.activity.message.HotRecommendActivity;
import com.norvofen.zlh.view.activity.message.MyFriendActivity;
import com.norvofen.zlh.view.activity.message.NearbyPersonActivity;
import com.norvofen.zlh.view.activity.message.NearbyPersonListActivity;
import com.norvofen.zlh.view.activity.message.NewFriendActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExploreTest extends SocialTest {

    /**
     * Adds the user through the Store and sets its name and the info property position. The
     * hot-pick screen lists people under that position, and the nearby cards show it.
     */
    private Store.User user(String mobile, int type, String name, String position) {
        Store.User u = backend.store().addUser(mobile, type);
        u.name = name;
        u.info.addProperty("position", position);
        return u;
    }

    @Test
    public void exploreRecommendsStrangersHotPicksByPositionAndListsFriends() {
        // Only 张三 is made a friend below, so 王伯乐 and 赵六 are strangers that the explore list has to
        // show. The list is awaited at exactly three items before the names are looked for.
        Store.User zhang = user("13800000003", 0, "张三", "会计");
        user("13800000004", 1, "王伯乐", "猎头顾问");
        user("13800000005", 0, "赵六", "猎头顾问");
        user("13800000006", 5, "东方科技", "");
        login("person", "13800000002");
        // A friendship is one social.friends record with the two uids under a and b. The logged-in
        // user's uid is looked up after login because this test does not seed 13800000002 itself.
        JsonObject f = new JsonObject();
        f.addProperty("a", zhang.uid);
        f.addProperty("b", backend.store().userByMobile("13800000002", 0).uid);
        backend.store().list("social.friends").add(f);

        NewFriendActivity newFriends = start(NewFriendActivity.class, new Intent());
        click(newFriends, R.id.action_title_sub);
        ExploreActivity explore = next(ExploreActivity.class);
        laidOut(explore, R.id.swipe_target, 3);
        waitForText(explore, "王伯乐");
        waitForText(explore, "赵六");

        // The hot-pick screen first lists positions, 会计 among them. Clicking the 猎头顾问 label then
        // brings up people holding that position, so 赵六 appears.
        click(explore, R.id.hop);
        HotRecommendActivity hot = next(HotRecommendActivity.class);
        waitForText(hot, "会计");
        find(hot, "猎头顾问").performClick();
        waitForText(hot, "赵六");

        click(explore, R.id.my_friend);
        MyFriendActivity friends = next(MyFriendActivity.class);
        waitForText(friends, "张三");
    }

    @Test
    public void aChatPartnerIsReportedWithTheChosenReason() throws Exception {
        Store.User zhang = user("13800000003", 0, "张三", "");
        TablesActivity tables = login("person", "13800000002");
        RongIM.getInstance().startPrivateChat(tables, zhang.uid, "张三");
        ConversationActivity chat = nextChat();
        waitUntil(() -> chat.findViewById(R.id.ll_resume).getVisibility() == View.GONE); // the partner's data came
        click(chat, R.id.action_title_sub);
        ReportActivity report = next(ReportActivity.class);
        // The reasons list is awaited at five items and laid out so its rows exist. It is laid out
        // again after the click so the rebound row carries its check mark.
        laidOut(report, R.id.swipe_target, 5);
        // A reason row is the parent of its label, so clicking the parent picks 身份作假, which the
        // backend receives as reason_id 3.
        View row = (View) find(report, "身份作假").getParent();
        row.performClick();
        laidOut(report, R.id.swipe_target, 5);
        waitUntil(() -> ((View) find(report, "身份作假").getParent()).findViewById(R.id.check).getVisibility() == View.VISIBLE);
        type(report, R.id.et, "冒充他人");
        RecyclerView photos = report.findViewById(R.id.list);
        tapOnScreen(report, photos.getChildAt(0)); // the add cell
        pickPhotos(report, photo("chat"));
        waitUntil(() -> photos.getChildCount() == 2);
        Thread.sleep(600); // the same id was tapped on the chat screen: a tap within 500 ms counts as a double tap
        String uptoken = PreferencesUtility.getInstance().getToken();
        PreferencesUtility.getInstance().setQiNiuToken("expired"); // the upload host refuses the photo
        click(report, R.id.action_title_sub);
        waitUntil(() -> "上传图片失败,请稍候再试".equals(lastToast()));
        PreferencesUtility.getInstance().setQiNiuToken(uptoken);
        Thread.sleep(600);
        click(report, R.id.action_title_sub); // tried again, it is sent
        // social.reports is polled until the single report arrives. Its target is the chat
        // partner's uid, its reason_id is 3 for the chosen 身份作假, and its content is the typed
        // text.
        waitUntil(() -> backend.store().list("social.reports").size() == 1);
        JsonObject r = backend.store().list("social.reports").get(0);
        assertEquals(zhang.uid, r.get("target").getAsString());
        assertEquals("3", r.get("reason_id").getAsString());
        assertEquals("冒充他人", r.get("content").getAsString());
        // imgs holds URLs of the uploaded photos, and the part after the last slash is the key the
        // Store keeps the upload under. A URL ending in /k is looked up as k, and a non-null
        // result shows the photo reached the Store.
        String img = r.getAsJsonArray("imgs").get(0).getAsString();
        assertNotNull(backend.store().upload(img.substring(img.lastIndexOf('/') + 1)));
    }

    /**
     * Adds an address-book row owned by owner to social.mails, with a new id from the Store and
     * invited at 0. The contact screen lists these rows, and inviting sets invited to 1, as the
     * next test checks by list index.
     */
    private static void contact(Store s, Store.User owner, String name, String mobile) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("owner", owner.uid);
        m.addProperty("name", name);
        m.addProperty("mobile", mobile);
        m.addProperty("invited", 0);
        s.list("social.mails").add(m);
    }

    /** The button of the contact's row, laid out anew. */
    private View action(ContactActivity contacts, String name) {
        laidOut(contacts, R.id.list, 3);
        // The row is the parent of the name label. Its action view is the invite button, or, for a
        // contact who already uses the app, the button that leads to a friend request.
        return ((View) find(contacts, name).getParent()).findViewById(R.id.action);
    }

    /** The contacts the backend holds for the user (no present code reads the phone's), invited one by one and all. */
    @Test
    public void contactsAreListedAndInvitedOnceOneByOneThenAll() {
        // Only 张三's mobile belongs to a user of the app, so two contacts can be invited and the
        // invite-all label counts 2. Rows are added in the order 张三, 王五, 赵六, which are get(0),
        // get(1) and get(2) of social.mails below.
        user("13800000003", 0, "张三", "");
        login("person", "13800000002");
        Store.User me = backend.store().userByMobile("13800000002", 0);
        me.evaluated = true;
        contact(backend.store(), me, "张三", "13800000003");
        contact(backend.store(), me, "王五", "13800000005");
        contact(backend.store(), me, "赵六", "13800000006");

        ExploreActivity explore = start(ExploreActivity.class, new Intent());
        waitForText(explore, "张三");
        click(explore, R.id.contacts);
        ContactActivity contacts = next(ContactActivity.class);
        laidOut(contacts, R.id.list, 3);
        waitForText(contacts, "邀请全部2位联系人");
        // Inviting 王五 sets that row's invited to 1, drops the invite-all count to 1 and turns the
        // button text into 已邀请. Pressing the button again brings the already-invited toast.
        action(contacts, "王五").performClick();
        waitForToast("邀请成功");
        assertEquals(1, backend.store().list("social.mails").get(1).get("invited").getAsInt());
        waitForText(contacts, "邀请全部1位联系人");
        waitUntil(() -> "已邀请".equals(((TextView) action(contacts, "王五")).getText().toString()));
        action(contacts, "王五").performClick();
        waitForToast("已经邀请过了哦");

        // Invite all marks the one remaining invitable contact, 赵六, while 张三 stays at 0. The label
        // then reads 已全部邀请.
        click(contacts, R.id.invate_total);
        waitUntil(() -> backend.store().list("social.mails").get(2).get("invited").getAsInt() == 1);
        assertEquals(0, backend.store().list("social.mails").get(0).get("invited").getAsInt());
        waitForText(contacts, "已全部邀请");

        action(contacts, "张三").performClick();
        next(AddRequireActivity.class);
    }

    /** Past twenty contacts, pulling the list up loads the next page, and its people count for "invite all". */
    @Test
    public void contactsPastTwentyComePageByPage() {
        login("person", "13800000002");
        Store.User me = backend.store().userByMobile("13800000002", 0);
        // Makes twenty-one contacts with mobiles 13900000010 up to 13900000030, one more than the
        // first page of twenty holds.
        for (int i = 0; i < 21; i++) {
            contact(backend.store(), me, "联系人" + i, "139000000" + (10 + i));
        }
        ContactActivity contacts = start(ContactActivity.class, new Intent());
        waitForText(contacts, "邀请全部20位联系人");
        ((OnLoadMoreListener) contacts.getSupportFragmentManager().findFragmentById(R.id.fragment))
                .onLoadMore((SmartRefreshLayout) contacts.findViewById(R.id.refreshLayout)); // what pulling the list up does
        waitForText(contacts, "邀请全部21位联系人");
        assertEquals(21, ((RecyclerView) contacts.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** A user who stored a place. */
    private Store.User placed(String mobile, int type, String name, String position, double lat, double lng) {
        // Adds latitude and longitude to info and sets an avatar URL built from the mobile, which
        // avatarLoaded later turns into the cache key's source.
        Store.User u = user(mobile, type, name, position);
        u.info.addProperty("latitude", lat);
        u.info.addProperty("longitude", lng);
        u.avatar = "http://cdn.example/" + mobile + ".png";
        return u;
    }

    /**
     * Puts the avatar, decoded, in Fresco's memory cache as the map asks for it (160 px): Fresco 1.9 keeps
     * downloaded bytes in native memory, which its test mode under Robolectric doesn't load.
     */
    private static void avatarLoaded(Store.User u) {
        // The request has to match what the map asks for: the same URI and a 160 by 160 resize.
        // The bitmap cache key is built from the request, so another size would give another key.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(u.avatar)).setResizeOptions(new ResizeOptions(160, 160)).build();
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // The reference's release callback does nothing, since the test owns the bitmap. Full
        // quality and rotation 0 describe a finished, unrotated image.
        Fresco.getImagePipelineFactory().getBitmapMemoryCache().cache(
                DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(request, null),
                CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(bitmap, b -> { }, ImmutableQualityInfo.FULL_QUALITY, 0)));
    }

    private static void tap(MapView map, LatLng place) {
        // The projection turns the coordinate into a pixel of the laid-out view, so the map must
        // already be measured and laid out. Down and up go out at the same moment, 5 px above that
        // pixel, and the map takes them as a tap.
        Point p = map.getMap().getProjection().toScreenLocation(place);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
    }

    /** The people near the user show on the map, a pin opens the person's card, the list orders them by distance. */
    @Test
    public void nearbyPeopleShowOnTheMapAndInTheListNearestFirst() throws InterruptedException {
        // 张三 and 王伯乐 lie about 3 km apart, 孙七 about 20 km to the north, and 赵六 over a thousand km
        // away. The nearby list later holds two rows, with 王伯乐 first.
        Store.User zhang = placed("13800000003", 0, "张三", "会计", 39.93, 116.43);
        Store.User wang = placed("13800000004", 1, "王伯乐", "猎头顾问", 39.91, 116.41);
        Store.User sun = placed("13800000006", 0, "孙七", "厨师", 40.1, 116.4);
        placed("13800000005", 0, "赵六", "厨师", 31.23, 121.47);
        login("person", "13800000002");
        waitUntil(Fresco::hasBeenInitialized);
        avatarLoaded(zhang);
        avatarLoaded(wang);
        avatarLoaded(sun);
        ExploreActivity explore = start(ExploreActivity.class, new Intent());
        click(explore, R.id.people_nearby);
        NearbyPersonActivity nearby = next(NearbyPersonActivity.class);
        MapView map = nearby.findViewById(R.id.baiduMapView);
        // Measured at 1080 by 1600 and laid out, the map has its centre at (540, 800) and can turn
        // coordinates into screen points.
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1600);
        // The pin for 张三 appears only after the nearby request answers, so the tap is repeated
        // until the card with the name shows.
        waitUntil(() -> {
            tap(map, new LatLng(39.93, 116.43));
            return find(nearby, "张三") != null;
        });
        waitForText(nearby, "会计");

        // a drag far enough north asks for the people around the new centre
        Thread.sleep(1200); // the map's own moves after the first load end
        // Robolectric's main looper runs the tasks due within the next two seconds, so the map's
        // posted moves are over before the drag is computed.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The drag runs from the centre (540, 800) to (1080 - far.x, 1600 - far.y). This moves the
        // map by (540 - far.x, 800 - far.y) and brings 孙七's place to the centre. If far were (540,
        // 300), the finger would move 500 px down.
        Point far = map.getMap().getProjection().toScreenLocation(new LatLng(40.1, 116.4));
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 800, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540 + 540 - far.x, 800 + 800 - far.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540 + 540 - far.x, 800 + 800 - far.y, 0));
        // 孙七 shows only after the map has asked for the people around the new centre, so the tap
        // on that place is retried until the card appears.
        waitUntil(() -> {
            tap(map, new LatLng(40.1, 116.4));
            return find(nearby, "孙七") != null;
        });

        click(nearby, R.id.action_title_sub);
        NearbyPersonListActivity list = next(NearbyPersonListActivity.class);
        RecyclerView rows = laidOut(list, R.id.swipe_target, 2);
        assertEquals("王伯乐", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("张三", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Row 1 is 张三's, and its add button opens a friend request.
        rows.getChildAt(1).findViewById(R.id.add).performClick();
        next(AddRequireActivity.class);
    }
}
