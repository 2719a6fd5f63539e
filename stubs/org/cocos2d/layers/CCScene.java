// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** The root of what the director runs. */
public class CCScene extends CCNode {
}
