/*
 * Runs three independent flows in one test method that asserts nothing and only prints what each
 * step gave. The fullscreen load completes asynchronously, so the captured ad is read only after
 * the main looper has been idled. The template step pulls every ${...} placeholder out of the
 * template text and evaluates each one against sample data stored under "default_key". The gesture
 * step wires a tap action to a dispatcher and feeds it a press and a nearby release.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.ad.AdSlot;
import com.bytedance.msdk.api.listener.ad.ad.AdInteractionListener;
import com.bytedance.msdk.base.BaseAd;
import com.bytedance.msdk.core.ad.ad.a.ad.fullscreen.FullscreenAdLoader;
import com.bytedance.msdk.core.ad.ad.adapter.BaseAdAdapter;
import com.bytedance.msdk.core.ad.ad.adapter.NetworkBridge;
import com.bytedance.msdk.core.config.AdnConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.ad.ad.AdTemplateStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import expr.parse.ExpressionParser;
import ui.component.action.ActionDispatcher;
import ui.component.action.view.BaseAction;
import ui.component.container.ContainerView;
import ui.component.container.TouchInfo;

/**
 * The bundled ad SDK pieces at work, with this example doing the SDK host's part:
 * `mvn -q test -Dtest=SdkExample`. It loads a fullscreen ad from the stand-in network and shows it,
 * evaluates a built-in template's expressions against a sample ad, and taps a node tree whose
 * action hides a node by id. It prints what each step gave.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Lenient JSON that org.json accepts, with single quotes and unquoted keys. image_mode 5
     * matches the template requested below. Because source is empty, an expression of the form
     * source!=null && source!='' ? source : app.app_name gives 'Shop'.
     */
    private static final String SAMPLE_AD = "{title:'Summer sale',button_text:'',source:'',image_mode:5,"
            + "image:[{url:'https://cdn.test/img.png'}],icon:{url:'https://cdn.test/icon.png'},"
            + "video:{video_url:'https://cdn.test/v.mp4'},app:{app_name:'Shop'}}";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        System.out.println("1. Fullscreen ad");
        NetworkBridge network = new NetworkBridge().setAds(42, "stand-in network", true);
        // A one-element array lets the anonymous listener hand back the ad, because captured
        // locals must be effectively final.
        final BaseAd[] loaded = new BaseAd[1];
        new FullscreenAdLoader().load(context, new AdSlot("example-unit"),
                new AdnConfig("example-slot").setLoad(4, 1).setPriceEnabled(true), network,
                new BaseAdAdapter.LoadListener() {
                    @Override
                    public void onLoadSuccess(List<BaseAd> ads) {
                        loaded[0] = ads.get(0);
                    }

                    @Override
                    public void onLoadFail(int code, String message) {
                        System.out.println("   load failed: " + code + " " + message);
                    }
                });
        // The load completes through the main looper, and idling it runs the queued work so that
        // loaded[0] is set. If the load fails, loaded[0] stays null and the reads that follow
        // throw.
        shadowOf(Looper.getMainLooper()).idle();
        BaseAd ad = loaded[0];
        System.out.println("   network calls: " + network.getCalls());
        System.out.println("   loaded: price " + ad.getPrice() + ", " + ad.getReadyStatus() + ", request " + ad.getRequestId());
        // show, click and close are called on the network's ad object, not on BaseAd. Each
        // listener line that prints shows that the event reached this listener; nothing asserts
        // it.
        ad.setAdListener(new AdInteractionListener() {
            @Override
            public void onShow() {
                System.out.println("   listener: shown");
            }

            @Override
            public void onShowFail() {
                System.out.println("   listener: show failed");
            }

            @Override
            public void onClick(View view) {
                System.out.println("   listener: clicked");
            }

            @Override
            public void onClose(Map<String, Object> extra) {
                System.out.println("   listener: closed");
            }
        });
        NetworkBridge.Ad shown = network.getAds().get(0);
        shown.show();
        shown.click();
        shown.close();

        System.out.println("2. Template for image mode 5, against " + SAMPLE_AD);
        String template = new AdTemplateStore().getTemplate(new AdInfo(1, 5));
        Map<String, JSONObject> data = Collections.singletonMap("default_key", new JSONObject(SAMPLE_AD));
        Set<String> expressions = new LinkedHashSet<>();
        // Captures the text between ${ and the first }, so an expression here cannot itself
        // contain }. The LinkedHashSet prints each distinct expression once, in the order first
        // seen.
        Matcher matcher = Pattern.compile("\\$\\{([^}]*)\\}").matcher(template);
        while (matcher.find()) {
            expressions.add(matcher.group(1));
        }
        for (String expression : expressions) {
            // Bare names in an expression resolve against the object stored under "default_key",
            // the same key ExpressionParserTest uses.
            System.out.println("   ${" + expression + "} = " + ExpressionParser.parse(expression).evaluate(data));
        }

        System.out.println("3. A node tree whose tap hides the node 'cover'");
        ContainerView<FrameLayout> root = new ContainerView<>(context);
        root.setView(new FrameLayout(context));
        // cover gets root as its parent and is also added as root's child, so a lookup by id made
        // from root can reach it.
        TouchInfo<View> cover = new TouchInfo<>(context, root);
        cover.setView(new View(context));
        cover.setAttribute("id", "cover");
        root.addChild(cover);
        BaseAction tap = BaseAction.ActionCreator.create(context, root, new JSONObject("{type:'tap'}"),
                new JSONObject("{type:'attribute',params:{id:'cover',visibility:'gone'}}"));
        // The action passes its attribute data to this dispatcher when the tap completes.
        tap.setDispatcher(new ActionDispatcher());
        System.out.println("   cover visible before the tap: " + (cover.getView().getVisibility() == View.VISIBLE));
        // The press at (40,40) and the release at (42,41) are 2 and 1 px apart, smaller than the
        // 10 and 5 px that ActionsTest still accepts as a tap. So the second print shows false.
        tap.start(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        tap.start(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 42, 41, 0));
        System.out.println("   cover visible after the tap: " + (cover.getView().getVisibility() == View.VISIBLE));
    }
}
