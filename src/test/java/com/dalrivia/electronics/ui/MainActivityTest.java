/*
 * Exercises the launcher screen, its splash, and the home, category and me tabs under Robolectric,
 * with the stubbed backend started once per class. Screens are opened from the package's launch
 * intent. started pops the intents an activity has started until one targets the wanted class, and
 * fails if none does. find walks a view tree for a TextView with that exact text. Several tests
 * clear static NoticeManager listeners or let replies settle, because screens from earlier tests
 * stay registered and keep receiving replies.
 */
package com.dalrivia.electronics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.HomeColumnItem;
import com.dalrivia.electronics.bean.HomeModuleCellData;
import com.dalrivia.electronics.bean.HomeModuleData;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.adapter.home.holder.HomeAreaHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import org.song.refreshlayout.QSRefreshLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private static Intent launchIntent() {
        // Asks the package manager for the app's launcher intent, so the test starts whatever the
        // manifest marks as the launcher.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The launcher screen and the splash it opens on top, started back to back as the system does. */
    private static Activity[] start() {
        // setup runs create through resume. The main screen then starts the splash, whose intent
        // is found among the ones it started and built the same way.
        Activity main = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        Intent splash = started(main, SplashActivity.class);
        return new Activity[]{main, Robolectric.buildActivity(SplashActivity.class, splash).setup().get()};
    }

    /** Runs the clock until the splash closes; whether its time-out was still waiting then. */
    private static boolean closedBeforeTimeOut(Activity activity) {
        SplashActivity splash = (SplashActivity) activity;
        // Each poll advances the main looper by 100 ms so that posted delays run, for up to 10 s
        // of waiting.
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        }, 10000);
        assertTrue(splash.isFinishing());
        // After the splash has finished, a jumpRunnable still queued on its handler means
        // something other than the time-out closed it. An empty queue means the time-out itself
        // ran.
        return splash.handler.hasCallbacks(splash.jumpRunnable);
    }

    @Test
    public void splashClosesWhenHomeHasLoaded() {
        // Logged out, the home loads without needing a user.
        AppRun.logout();
        Activity[] screens = start();
        assertTrue(screens[0] instanceof MainActivity);
        // here the first answer may come before the splash listens: a pull on the home list asks again
        ((QSRefreshLayout) screens[0].findViewById(R.id.qsRefreshLayout)).startRefresh(true);
        // the home tab's notice ends the splash before its time-out
        assertTrue(closedBeforeTimeOut(screens[1]));
    }

    @Test
    public void splashClosesOnTimeOutWhenHomeFails() throws Exception {
        BackendServer backend = AppRun.backend();
        // With errcode 500 the home never signals that it loaded, so only the time-out can close
        // the splash. The finally block restores the stub from its file so that later tests see
        // the normal home.
        backend.answer("app.rental.example/common/home_data", "{\"errcode\":500,\"errinfo\":\"busy\",\"data\":{}}");
        try {
            assertFalse(closedBeforeTimeOut(start()[1]));
        } finally {
            backend.answer("app.rental.example/common/home_data", new String(Files.readAllBytes(
                    Paths.get("stubs/backend-data/app.rental.example/common/home_data.json")), "UTF-8"));
        }
    }

    @Test
    public void homeShowsModulesAndACellOpensItsProduct() {
        Activity main = AppRun.open(launchIntent());
        String texts = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("热门推荐"));
        assertTrue(texts, texts.contains("华为 Mate 60 Pro 256G"));

        // find returns the title TextView, and its parent is the clickable cell.
        View name = find(main.getWindow().getDecorView(), "Apple iPhone 15 128G");
        ((View) name.getParent()).performClick();
        // The product screen gets the cell's CommodityBean under KEY_COMMODITY.
        assertEquals("1001", ((CommodityBean) started(main, CommodityActivity.class).getSerializableExtra("KEY_COMMODITY")).getProductid());
    }

    @Test
    public void homeTabReloadsOnReturnAndEndsWithOneFooter() {
        Activity main = AppRun.open(launchIntent());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertTrue(AppRun.until(() -> AppRun.texts(main.getWindow().getDecorView()).contains("热门推荐"), 3000));
        // Counts the home_data requests so far. Switching to tab2 and back to tab0 must add at
        // least one more.
        long loads = AppRun.backend().requests().stream().filter(r -> r.path.equals("/common/home_data")).count();
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(200);
        main.findViewById(R.id.tab0).performClick();
        assertTrue(AppRun.until(() -> AppRun.backend().requests().stream().filter(r -> r.path.equals("/common/home_data")).count() > loads, 3000));
        AppRun.settle(300);
        int footers = 0;
        // A null item in the adapter is its footer. After the reload exactly one must be left, so
        // a reload does not pile up footers.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (((BaseRecyAdapter<?>) list.getAdapter()).getItem(i) == null) footers++;
        assertEquals(1, footers);
    }

    @Test
    public void categoryTabListsBrandsAndProducts() {
        Activity main = AppRun.open(launchIntent());
        main.findViewById(R.id.tab1).performClick();
        // The result of this wait is not asserted; the texts read below are.
        AppRun.waitFor(() -> AppRun.texts(main.getWindow().getDecorView()).contains("小米 14 12+256G"), 3000);
        String texts = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(texts, texts.contains("全部品牌"));
        assertTrue(texts, texts.contains("Apple iPhone 14 128G"));
        // The category tab's product request carries a type parameter.
        assertTrue(AppRun.backend().requests().stream().anyMatch(r -> r.path.equals("/product/list") && r.params.containsKey("type")));
    }

    @Test
    public void meTabShowsTheUser() {
        AppRun.login(0);
        Activity main = AppRun.open(launchIntent());
        main.findViewById(R.id.tab2).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main.getWindow().getDecorView()).contains("林晓"), 3000));
        AppRun.settle(500);// the tab's other answers in while the user is there
    }

    @Test
    public void meTabOpensATypedWebAddress() {
        AppRun.login(0);
        Activity main = AppRun.meTab();
        AppRun.click(main, R.id.iv_bg);
        // The input pop is a framework DialogFragment found by the tag PopInput.
        android.app.DialogFragment pop = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("PopInput");
        ((TextView) pop.getDialog().findViewById(R.id.ed_text)).setText("m.rental.example/act");
        pop.getDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("http://m.rental.example/act", started(main, ZddH5Activity.class).getStringExtra("url"));
    }

    @Test
    public void meTabSendsALoggedOutUserToLogin() {
        AppRun.login(0);
        AppRun.settle(500);// answers to earlier tests' screens land while their user is there
        AppRun.logout();
        Activity main = AppRun.open(launchIntent());
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(200);
        main.findViewById(R.id.ll_login).performClick();
        started(main, LoginActivity.class);
        // The logged-out me tab must not show the earlier user's name.
        assertFalse(AppRun.texts(main.getWindow().getDecorView()).contains("林晓"));
    }

    @Test
    public void aCategoryIconOfARebuiltHomeOpensItsCategory() throws Exception {
        java.lang.reflect.Field listeners = NoticeManager.class.getDeclaredField("listeners");// earlier tests' tabs still listen
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(null)).remove("KEY_NOTICE_JUMP_SORT");
        // A first main screen opens the category tab and is then destroyed. Its SortFragment is
        // kept referenced, so an instance that still listens is around while the rebuilt home
        // sends its notice.
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
        before.get().findViewById(R.id.tab1).performClick();
        AppRun.settle(300);
        Fragment oldSort = before.get().getSupportFragmentManager().findFragmentByTag("tag1");// not yet collected
        before.pause().stop().destroy();
        MainActivity main = (MainActivity) AppRun.open(launchIntent());
        assertTrue(AppRun.until(() -> main.findViewById(R.id.ll_head_area3) != null, 3000));
        main.findViewById(R.id.ll_head_area3).performClick();
        AppRun.settle(300);
        // The third area icon of the rebuilt home must select index 2 in the new screen's
        // SortFragment, tag tag1.
        assertEquals(2, ((SortFragment) main.getSupportFragmentManager().findFragmentByTag("tag1")).selectedIndex);
        assertNotNull(oldSort);
    }

    @Test
    public void aRecycledAreaSectionTakesTheHeightOfItsRows() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is built straight on a bare parent, and the grid's starting height is taken
        // as the height of three rows.
        HomeAreaHolder holder = new HomeAreaHolder(parent, LayoutInflater.from(parent.getContext()));
        ViewGroup.LayoutParams grid = holder.itemView.findViewById(R.id.item_home_gridview).getLayoutParams();
        int threeRows = grid.height;
        holder.bindData(0, area(4));
        // Four cells expect two thirds of that height, with integer division: 300 becomes 200.
        // Binding six cells to the same holder must bring it back to the full height rather than
        // keep the shorter one.
        assertEquals(threeRows * 2 / 3, grid.height);
        holder.bindData(1, area(6));
        assertEquals(threeRows, grid.height);
    }

    private static HomeColumnItem area(int cells) {
        // A named module with the given number of empty cells, wrapped in a HomeColumnItem.
        HomeModuleData module = new HomeModuleData();
        module.setName("手机专区");
        List<HomeModuleCellData> list = new ArrayList<>();
        for (int i = 0; i < cells; i++) list.add(new HomeModuleCellData());
        module.setHomeModuleCellData(list);
        HomeColumnItem item = new HomeColumnItem(4);
        item.setModuleData(module);
        return item;
    }

    /** The intent of the given screen among those the activity started. */
    private static Intent started(Activity from, Class<?> screen) {
        // Each getNextStartedActivity call removes an intent from the queue, so intents for other
        // screens are gone once this has passed them.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static View find(View v, String text) {
        // Depth-first search in child order; the first match wins and null means none was found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
