package sdk.ads.render.dynamic.node;

import ui.component.container.TouchInfo;

/**
 * Told of a gesture that fired on a node: the node whose attributes it fired for, and the touched
 * node.
 */
public interface SwipeListener {
    /**
     * The attributes arrive as NodeAttrs; the nodes arrive as TouchInfo.
     */
    void onGesture(NodeAttrs node, TouchInfo view, TouchInfo touchInfo);
}
