package ui.component.container;

import ui.style.CssValueParser;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * A node of the template tree: its id and tag, its view, and the attributes that
 * {@link #onAttach()} applies to that view.
 */
public class TouchInfo<V extends View> {

    protected Context context;
    /** The container this node was made under; null at the top of the tree. */
    protected ContainerView root;
    protected String id;
    protected String tag;
    protected V mView;

    private ContainerView.LayoutParams layoutParams;
    private String background;
    /**
     * Null means no recognised visibility was set, and the view keeps its own.
     */
    private Integer visibility;

    public TouchInfo(Context context, ContainerView root) {
        this.context = context;
        this.root = root;
    }

    /**
     * Whoever builds the tree hands the node its view.
     */
    public void setView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public TouchInfo findById(String id) {
        return findViewById(id);
    }

    public TouchInfo findByTag(String tag) {
        return findViewByTag(tag);
    }

    public TouchInfo findViewById(String id) {
        // Matches only this node itself. An empty id matches nothing, not even a node that has no
        // id.
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, this.id) ? this : null;
    }

    public TouchInfo findViewByTag(String tag) {
        return !TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag) ? this : null;
    }

    /**
     * The top of the tree that node belongs to.
     */
    public TouchInfo findRoot(TouchInfo node) {
        // Climbs the root links from node and ignores this. A null node gives null, and a top node
        // gives itself.
        TouchInfo top = node;
        while (top != null && top.root != null) {
            top = top.root;
        }
        return top;
    }

    /**
     * Takes id, tag, background (a colour or a linear-gradient), visibility (visible, invisible,
     * gone), and the layout attributes of the container's layout params; others are ignored.
     */
    public void setAttribute(String name, String value) {
        // A null or empty name is ignored.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        switch (name) {
            case "id":
                id = value;
                break;
            case "tag":
                tag = value;
                break;
            case "background":
                // Stored as text and parsed only in onAttach.
                background = value;
                break;
            case "visibility":
                // Any other value leaves the last visibility in place.
                if ("visible".equals(value)) {
                    visibility = View.VISIBLE;
                } else if ("invisible".equals(value)) {
                    visibility = View.INVISIBLE;
                } else if ("gone".equals(value)) {
                    visibility = View.GONE;
                }
                break;
            default:
                if (layoutParams == null) {
                    // Made on the first layout attribute. It comes from the container so the
                    // params suit its layout; a node with no container gets plain ones.
                    layoutParams = root != null ? root.newLayoutParams() : new ContainerView.LayoutParams();
                }
                // Later layout attributes accumulate on the same params.
                layoutParams.applyAttribute(context, name, value);
                break;
        }
    }

    /**
     * Applies the attributes set so far to the view.
     */
    public void onAttach() {
        // Attributes stay stored, so calling onAttach again once a view is set applies them.
        if (mView == null) {
            return;
        }
        if (layoutParams != null) {
            ViewGroup.LayoutParams params = layoutParams.toLayoutParams();
            ViewGroup.LayoutParams current = mView.getLayoutParams();
            // The parent's own kind of params is kept, so its layout can still read them.
            if (current instanceof ViewGroup.MarginLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                ((ViewGroup.MarginLayoutParams) current).setMargins(margins.leftMargin, margins.topMargin,
                        margins.rightMargin, margins.bottomMargin);
            }
            // Width and height go into the existing params. The new object is used only when the
            // view has none yet.
            if (current != null) {
                current.width = params.width;
                current.height = params.height;
                params = current;
            }
            mView.setLayoutParams(params);
            // Each side takes its own padding when given, else the shared one, as margins do.
            ContainerView.LayoutParams lp = layoutParams;
            // Padding changes only when some layout attribute was given. The casts drop fractions,
            // so 2.7 becomes 2.
            mView.setPadding((int) (lp.hasPaddingLeft ? lp.paddingLeft : lp.padding),
                    (int) (lp.hasPaddingTop ? lp.paddingTop : lp.padding),
                    (int) (lp.hasPaddingRight ? lp.paddingRight : lp.padding),
                    (int) (lp.hasPaddingBottom ? lp.paddingBottom : lp.padding));
        }
        // A linear-gradient becomes a GradientDrawable; any other non-null value is read as a
        // colour.
        if (CssValueParser.isLinearGradient(background)) {
            CssValueParser.GradientInfo gradient = CssValueParser.parseGradient(background);
            mView.setBackground(new GradientDrawable(gradient.orientation, gradient.colors));
        } else if (background != null) {
            mView.setBackgroundColor(CssValueParser.parseColor(background));
        }
        if (visibility != null) {
            mView.setVisibility(visibility);
        }
    }
}
