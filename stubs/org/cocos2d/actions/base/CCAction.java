// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.actions.base;

/** An action is kept by the node that runs it; nothing is animated. */
public class CCAction {
}
