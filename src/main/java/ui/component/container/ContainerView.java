/*
 * Models a view that holds child TouchInfo nodes, keeping them in a list and adding each child's
 * view to its own ViewGroup. Lookups by id or tag test this node first. They then ask each child
 * in insertion order and return the first non-null result. The nested LayoutParams collects size
 * and margin values from string name/value pairs and turns them into an Android
 * MarginLayoutParams.
 */
package ui.component.container;

import ui.style.AndroidUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可容纳子view的容器View
 */
public class ContainerView<E extends ViewGroup> extends TouchInfo {
    /**
     * A child with no view is still listed here but adds nothing to the ViewGroup, so list
     * positions can differ from ViewGroup child indexes.
     */
    protected List<TouchInfo<View>> children = new ArrayList<>();

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, ContainerView root) {
        super(context, root);
    }

    public List<TouchInfo<View>> getChildren() {
        return children;
    }

    @Override
    public TouchInfo findViewById(String id) {
        // An empty or null id never matches this node itself, but it is still passed down to each
        // child's findById.
        if (!TextUtils.isEmpty(id) && TextUtils.equals(id, this.id)) {
            return this;
        }
        for (TouchInfo<View> info : children) {
            if (info != null) {
                TouchInfo result = info.findById(id);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public TouchInfo findViewByTag(String tag) {
        // Same order and empty-value rule as findViewById, using each child's findByTag.
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag)) {
            return this;
        }
        for (TouchInfo<View> info : children) {
            if (info != null) {
                TouchInfo result = info.findByTag(tag);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public LayoutParams newLayoutParams() {
        return new LayoutParams();
    }

    /**
     * Appends the child even when it has no view yet; mView has to be a ViewGroup for the cast
     * below. Because addView gets no params here, the ViewGroup uses the child's existing layout
     * params or its own defaults.
     */
    public void addChild(TouchInfo child) {
        if (child == null) {
            return;
        }
        this.children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) mView).addView(childView);
        }
    }

    /**
     * Same as addChild, except the given params are applied to the view, for example the result of
     * LayoutParams.toLayoutParams.
     */
    public void addChildWithParams(TouchInfo child, ViewGroup.LayoutParams layoutParams) {
        if (child == null) {
            return;
        }
        this.children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) mView).addView(childView, layoutParams);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * Collects layout values parsed from attribute strings; dimensions stay floats until
     * toLayoutParams truncates them to ints. Margin and padding each have a general value plus
     * per-side values. Each per-side value has a flag that records whether that side was set
     * explicitly.
     */
    public static class LayoutParams {
        /**
         * WRAP_CONTENT and MATCH_PARENT pass straight through the int cast in toLayoutParams.
         */
        protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;//宽
        protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;//高

        protected float margin;//边框
        protected boolean hasMarginLeft;
        protected float marginLeft;//左侧边框
        protected boolean hasMarginRight;
        protected float marginRight;//右侧边框
        protected boolean hasMarginTop;
        protected float marginTop;//上侧边框
        protected boolean hasMarginBottom;
        protected float marginBottom;//下侧边框

        protected float padding;// 内边距
        protected boolean hasPaddingTop;
        protected float paddingTop;//上侧内边距
        protected boolean hasPaddingLeft;
        protected float paddingLeft;//左侧内边距
        protected boolean hasPaddingRight;
        protected float paddingRight;//右侧内边距
        protected boolean hasPaddingBottom;
        protected float paddingBottom;//下侧内边距

        protected ViewGroup.LayoutParams layoutParams;

        public ViewGroup.LayoutParams toLayoutParams() {
            // The int cast truncates, so a parsed width of 10.7 becomes 10.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, (int) height);

            // A side set explicitly wins over margin, whatever order the attributes arrived in.
            // For example, margin 8 with marginLeft 2 gives 2 on the left and 8 on the other three
            // sides.
            params.leftMargin = (int) (hasMarginLeft ? marginLeft : margin);
            params.rightMargin = (int) (hasMarginRight ? marginRight : margin);
            params.topMargin = (int) (hasMarginTop ? marginTop : margin);
            params.bottomMargin = (int) (hasMarginBottom ? marginBottom : margin);
            return params;
        }

        /**
         * Unknown names are ignored. Width and height values other than match_parent and
         * wrap_content, and every margin and padding value, go through
         * AndroidUtils.parseDimension.
         */
        public void applyAttribute(Context context, String name, String value) {
            // Also guards the switch, which would throw a NullPointerException on a null name.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            switch (name) {
                case "width":
                    if (TextUtils.equals(value, "match_parent")) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        width = AndroidUtils.parseDimension(context, value);
                    }
                    break;
                case "height":
                    if (TextUtils.equals(value, "match_parent")) {
                        height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, "wrap_content")) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        height = AndroidUtils.parseDimension(context, value);
                    }
                    break;
                // Setting margin does not clear the per-side flags, so an earlier marginLeft still
                // overrides it.
                case "margin":
                    margin = AndroidUtils.parseDimension(context, value);
                    break;
                case "marginLeft":
                    marginLeft = AndroidUtils.parseDimension(context, value);
                    hasMarginLeft = true;
                    break;
                case "marginRight":
                    marginRight = AndroidUtils.parseDimension(context, value);
                    hasMarginRight = true;
                    break;
                case "marginTop":
                    marginTop = AndroidUtils.parseDimension(context, value);
                    hasMarginTop = true;
                    break;
                case "marginBottom":
                    marginBottom = AndroidUtils.parseDimension(context, value);
                    hasMarginBottom = true;
                    break;
                case "padding":
                    padding = AndroidUtils.parseDimension(context, value);
                    break;
                case "paddingLeft":
                    paddingLeft = AndroidUtils.parseDimension(context, value);
                    hasPaddingLeft = true;
                    break;
                case "paddingRight":
                    paddingRight = AndroidUtils.parseDimension(context, value);
                    hasPaddingRight = true;
                    break;
                case "paddingTop":
                    paddingTop = AndroidUtils.parseDimension(context, value);
                    hasPaddingTop = true;
                    break;
                case "paddingBottom":
                    paddingBottom = AndroidUtils.parseDimension(context, value);
                    hasPaddingBottom = true;
                    break;
                default:
                    break;
            }
        }

        /**
         * Debug text covering size, margins and the layoutParams field; padding values are not
         * included.
         */
        @Override
        public String toString() {
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + layoutParams +
                    '}';
        }
    }

}
