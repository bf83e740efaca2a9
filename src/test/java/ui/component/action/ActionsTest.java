/*
 * Builds a small node tree, root holding box holding banner, and creates actions on box through
 * ActionCreator. A tap or timer trigger hands its attribute data to a counting dispatcher, which
 * applies the data to a node found by id, or to box when the data gives no id. The tests check the
 * count of dispatches and the visible effects on the views. They also check when create gives
 * null.
 */
package ui.component.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.component.action.view.BaseAction;
import ui.component.container.ContainerView;
import ui.component.container.TouchInfo;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ContainerView<FrameLayout> root;
    private ContainerView<FrameLayout> box;
    private TouchInfo<View> banner;
    private int dispatched;

    /**
     * Counts every dispatch and still applies it through the superclass.
     */
    private final ActionDispatcher counting = new ActionDispatcher() {
        @Override
        public void dispatch(TouchInfo view, String actionType, JSONObject data) {
            dispatched++;
            super.dispatch(view, actionType, data);
        }
    };

    /**
     * JUnit builds a new instance for each test, so the tree and dispatched start fresh every
     * time.
     */
    @Before
    public void buildTree() {
        root = new ContainerView<>(context);
        root.setView(new FrameLayout(context));
        box = new ContainerView<>(context, root);
        box.setView(new FrameLayout(context));
        root.addChild(box);
        banner = new TouchInfo<>(context, box);
        banner.setView(new View(context));
        banner.setAttribute("id", "banner");
        box.addChild(banner);
    }

    /**
     * Data may be null. The dispatcher is attached only when create returns an action, because
     * unknown types give null.
     */
    private BaseAction create(String action, String data) throws Exception {
        BaseAction created = BaseAction.ActionCreator.create(context, box, new JSONObject(action),
                data == null ? null : new JSONObject(data));
        if (created != null) {
            created.setDispatcher(counting);
        }
        return created;
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void aTapRunsTheAttributeChangeOnTheNodeFoundById() throws Exception {
        // A width of '20' is converted to pixels as (int)(20 * density + 0.5), and the layout
        // params come out as FrameLayout.LayoutParams.
        BaseAction tap = create("{type:'tap'}", "{type:'attribute',params:{id:'banner',visibility:'gone',"
                + "background:'#ff0000',width:'20'}}");
        tap.start(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A release 10 and 5 px from the press still counts as a tap.
        tap.start(event(MotionEvent.ACTION_UP, 110, 105));

        assertEquals(1, dispatched);
        View view = banner.getView();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0xffff0000, ((ColorDrawable) view.getBackground()).getColor());
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (20 * density + 0.5f), view.getLayoutParams().width);
        assertEquals(FrameLayout.LayoutParams.class, view.getLayoutParams().getClass());
    }

    @Test
    public void aMovedGestureDispatchesNothing() throws Exception {
        BaseAction tap = create("{type:'tap'}", "{type:'attribute',params:{id:'banner',visibility:'gone'}}");
        tap.start(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A 16 px move cancels the tap, and a release 30 px away also fails, so nothing is
        // dispatched.
        tap.start(event(MotionEvent.ACTION_MOVE, 116, 100));
        assertEquals(false, tap.start(event(MotionEvent.ACTION_UP, 100, 100)));
        tap.start(event(MotionEvent.ACTION_DOWN, 100, 100));
        tap.start(event(MotionEvent.ACTION_UP, 100, 130));
        assertEquals(0, dispatched);
        assertEquals(View.VISIBLE, banner.getView().getVisibility());
        // A tap with no event to consume returns false.
        assertEquals(false, tap.start());
    }

    @Test
    public void aTimerDispatchesAfterItsDurationAndOnceWithAPositiveLoop() throws Exception {
        // The duration is given as text in milliseconds. Nothing fires at 999 ms, one dispatch
        // happens at exactly 1000, and loop '1' stops further firing over the next 5 s.
        BaseAction once = create("{type:'timer',params:{duration:'1000',loop:'1'}}",
                "{type:'attribute',params:{id:'banner',visibility:'invisible'}}");
        once.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, dispatched);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, dispatched);
        assertEquals(View.INVISIBLE, banner.getView().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, dispatched);

        // With a non-numeric duration and no loop, the timer keeps firing: three more dispatches
        // in 15 s take the count from 1 to 4. Data with no type is still dispatched and counted.
        BaseAction endless = create("{type:'timer',params:{duration:'oops'}}", "{}");
        endless.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        assertEquals(4, dispatched);
    }

    @Test
    public void attributesWithoutAnIdGoToTheNodeTheActionFiredOn() throws Exception {
        // With no id, the attributes land on box, the node the action was created on.
        // 'transparent' gives color 0, and the tag lets root.findByTag reach box.
        BaseAction tap = create("{type:'tap'}", "{type:'attribute',params:{background:'transparent',tag:'t'}}");
        tap.start(event(MotionEvent.ACTION_DOWN, 0, 0));
        tap.start(event(MotionEvent.ACTION_UP, 0, 0));
        assertEquals(0, ((ColorDrawable) box.getView().getBackground()).getColor());
        assertEquals(box, root.findByTag("t"));
        // A 180deg linear gradient becomes a top-to-bottom GradientDrawable with its stops in the
        // order given.
        BaseAction gradient = create("{type:'tap'}", "{type:'attribute',params:{id:'banner',"
                + "background:'linear-gradient(180deg, #ff0000 0%, #0000ff 100%)'}}");
        gradient.start(event(MotionEvent.ACTION_DOWN, 0, 0));
        gradient.start(event(MotionEvent.ACTION_UP, 0, 0));
        GradientDrawable drawn = (GradientDrawable) banner.getView().getBackground();
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, drawn.getOrientation());
        assertArrayEquals(new int[]{0xffff0000, 0xff0000ff}, drawn.getColors());

        // An id that matches no node still counts as a dispatch but changes nothing, which makes
        // three dispatches in this test.
        BaseAction missing = create("{type:'tap'}", "{type:'attribute',params:{id:'nothing',visibility:'gone'}}");
        missing.start(event(MotionEvent.ACTION_DOWN, 0, 0));
        missing.start(event(MotionEvent.ACTION_UP, 0, 0));
        assertEquals(View.VISIBLE, banner.getView().getVisibility());
        assertEquals(3, dispatched);
    }

    @Test
    public void createGivesNullForWhatItCannotMake() throws Exception {
        // An unknown type, a missing type or a null node gives null.
        assertNull(create("{type:'swipe'}", "{}"));
        assertNull(create("{params:{}}", "{}"));
        assertNull(BaseAction.ActionCreator.create(context, null, new JSONObject("{type:'tap'}"), null));
        // A timer with no params and null data is still created.
        assertEquals("timer", create("{type:'timer',label:'l'}", null).getActionType());
    }
}
