/*
 * Checks, under Robolectric, that a tree of container nodes is searched depth first by id and tag
 * and ignores null children while putting the others' views into its FrameLayout. It also checks
 * that layout attributes become Android layout params, where a side's own margin or padding wins
 * over the shared value whatever order they were set in.
 */
package ui.component.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class ContainerViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void findsNodesByIdAndTagDepthFirst() {
        ContainerView<FrameLayout> root = new ContainerView<>(context);
        root.setView(new FrameLayout(context));
        root.setAttribute("id", "root");
        ContainerView<FrameLayout> inner = new ContainerView<>(context, root);
        inner.setView(new FrameLayout(context));
        // leaf never gets a view, yet it can still be found by id and tag.
        TouchInfo<View> leaf = new TouchInfo<>(context, inner);
        leaf.setAttribute("id", "leaf");
        leaf.setAttribute("tag", "shared");
        TouchInfo<View> later = new TouchInfo<>(context, root);
        later.setView(new View(context));
        later.setAttribute("tag", "shared");
        inner.addChild(leaf);
        root.addChild(inner);
        root.addChild(later);
        // A null child is dropped: the asserts below still count two children and two child views.
        root.addChild(null);

        assertSame(root, root.findById("root"));
        assertSame(leaf, root.findById("leaf"));
        // Both leaf and later carry the tag, but leaf is found because the search goes down into
        // inner, added before later, before it reaches later.
        assertSame(leaf, root.findByTag("shared"));
        assertSame(root, inner.findRoot(inner));
        assertSame(later, root.getChildren().get(1));
        // findRoot climbs the parents given to the constructors, two levels here from leaf through
        // inner to root.
        assertSame(root, leaf.findRoot(leaf));
        assertNull(root.findById(""));
        assertNull(root.findByTag("none"));
        assertEquals(2, root.getChildren().size());
        // The real FrameLayout's child count shows that the views of inner and later were attached
        // to it as the nodes were added.
        assertEquals(2, ((ViewGroup) root.getView()).getChildCount());
    }

    @Test
    public void marginsAndPaddingsFallBackPerSideToTheSharedOne() {
        ContainerView.LayoutParams params = new ContainerView<FrameLayout>(context).newLayoutParams();
        params.applyAttribute(context, "marginTop", "2");
        // margin is applied after marginTop yet leaves it at 2; the shared value fills only the
        // sides left unset.
        params.applyAttribute(context, "margin", "8");
        params.applyAttribute(context, "width", "match_parent");
        params.applyAttribute(context, "height", "30");
        // An unknown attribute name is passed over without an exception.
        params.applyAttribute(context, "unknown", "1");
        ViewGroup.MarginLayoutParams built = (ViewGroup.MarginLayoutParams) params.toLayoutParams();
        assertEquals(8, built.leftMargin);
        assertEquals(8, built.rightMargin);
        assertEquals(8, built.bottomMargin);
        assertEquals(2, built.topMargin);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, built.width);
        assertEquals(30, built.height);

        ContainerView<FrameLayout> root = new ContainerView<>(context);
        root.setView(new FrameLayout(context));
        TouchInfo<View> child = new TouchInfo<>(context, root);
        child.setView(new View(context));
        // The 5x5 params given here are replaced at onAttach: width ends as WRAP_CONTENT, not 5,
        // because no width attribute was set.
        root.addChildWithParams(child, new ViewGroup.LayoutParams(5, 5));
        child.setAttribute("margin", "4");
        child.setAttribute("height", "wrap_content");
        child.setAttribute("paddingTop", "1");
        child.setAttribute("padding", "3");
        child.onAttach();
        assertEquals(3, child.getView().getPaddingLeft());
        assertEquals(1, child.getView().getPaddingTop());
        assertEquals(3, child.getView().getPaddingRight());
        assertEquals(3, child.getView().getPaddingBottom());
        // The cast holds because the params are rebuilt as the type of the parent FrameLayout.
        FrameLayout.LayoutParams applied = (FrameLayout.LayoutParams) child.getView().getLayoutParams();
        assertEquals(4, applied.leftMargin);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, applied.height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, applied.width);
    }
}
