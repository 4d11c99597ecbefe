/*
 * Checks the plain web page: the customer service chat opening it, and how it handles progress,
 * URL schemes, its menu and file choosing. openChat walks from the me tab through customer service
 * to the page the online-chat reply points at. The other tests open H5Activity directly with a url
 * extra and call the WebView's client and chrome client by hand through Robolectric shadows, then
 * read the started intents.
 */
package com.dalrivia.electronics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.ui.MeCustomerServiceActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The plain web page: what the customer service's online chat and outside links open. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    /**
     * Handed back by service_online and expected as the URL the chat page loads.
     */
    static final String CHAT = "https://kefu.rental.example/chat?uid=100086";

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Registers the chat reply, opens the me tab and then customer service, and opens the
     * H5Activity intent that customer service starts once the reply arrives. The settle lets the
     * me tab finish loading before ll_phone is clicked.
     */
    static H5Activity openChat() {
        AppRun.backend().answer("app.rental.example/common/service_online", "{\"errcode\":0,\"errinfo\":\"\",\"data\":{\"url\":\"" + CHAT + "\"}}");
        Activity main = AppRun.launch();
        main.findViewById(R.id.tab2).performClick();
        AppRun.settle(200);
        main.findViewById(R.id.ll_phone).performClick();
        Activity service = WebRun.openStarted(main, MeCustomerServiceActivity.class);
        service.findViewById(R.id.ll_online).performClick();
        return (H5Activity) AppRun.open(AppRun.startedWithin(service, H5Activity.class, 5000));
    }

    @Test
    public void onlineServiceOpensItsChatPage() {
        H5Activity h5 = openChat();
        assertEquals(CHAT, shadowOf(h5.webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(h5.webView).getWebChromeClient();
        View progress = h5.findViewById(R.id.pb_downloading);
        // Below 100 the progress bar shows, and at 100 it hides.
        chrome.onProgressChanged(h5.webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(h5.webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void otherSchemesGoToTheSystemAndWebLinksStay() {
        H5Activity h5 = (H5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", CHAT));
        WebView web = h5.webView;
        // A tel: link is handled by the page and sent to the system as ACTION_VIEW with the same
        // Uri.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
        // An https link returns false, so the WebView loads it itself and nothing is started.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://kefu.rental.example/faq"));
        assertEquals(null, shadowOf(h5).getNextStartedActivity());
    }

    @Test
    public void menuCopiesOpensAndRefreshes() {
        H5Activity h5 = (H5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", "kefu.rental.example/help"));
        assertEquals("http://kefu.rental.example/help", shadowOf(h5.webView).getLastLoadedUrl());
        h5.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener click = shadowOf(menu).getOnMenuItemClickListener();
        // Each menu item is run through the popup's own listener, as a tap on it would be.
        click.onMenuItemClick(menu.getMenu().findItem(R.id.copy));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) h5.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://kefu.rental.example/help", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click.onMenuItemClick(menu.getMenu().findItem(R.id.refresh));
        // Refresh reloads the WebView once, not loading the URL again.
        assertEquals(1, shadowOf(h5.webView).getReloadInvocations());
        click.onMenuItemClick(menu.getMenu().findItem(R.id.open));
        // Open hands the current URL to the system as a view intent.
        assertEquals(Uri.parse("http://kefu.rental.example/help"), shadowOf(h5).getNextStartedActivity().getData());
    }

    @Test
    public void fileChooserAsksTheSystemOrRecordsAVideo() {
        H5Activity h5 = (H5Activity) AppRun.open(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", CHAT));
        ValueCallback<Uri[]> page = value -> { };
        // An image type asks the system for content. The request code is the one the page's result
        // handling expects.
        assertTrue(shadowOf(h5.webView).getWebChromeClient().onShowFileChooser(h5.webView, page, chooser("image/*")));
        ShadowActivity.IntentForResult pick = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(5174, pick.requestCode);

        // With camera and audio granted, a video type records instead of picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertTrue(shadowOf(h5.webView).getWebChromeClient().onShowFileChooser(h5.webView, page, chooser("video/*")));
        Intent record = shadowOf(h5).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // The recording goes to an output Uri ending in .mp4.
        assertTrue(record.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(".mp4"));
    }

    /**
     * Builds single-mode chooser params whose only accept type is type, with no title, hint or
     * capture. createIntent returns a content pick of that type.
     */
    static WebChromeClient.FileChooserParams chooser(String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(type); }
        };
    }

    /** ButterKnife's click guard opens again on the next main-looper turn: let it, for the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
