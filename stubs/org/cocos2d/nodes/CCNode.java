// Stand-in for the cocos2d engine: a plain node tree that keeps values and draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node of the scene tree: children in z order with tags, and position, anchor point, scale,
 * opacity, visibility and content size kept as values. Actions are kept, not animated.
 */
public class CCNode {
	protected CCNode parent_ = null;
	protected final ArrayList<CCNode> children_ = new ArrayList<CCNode>();
	protected final ArrayList<CCAction> actions_ = new ArrayList<CCAction>();
	protected int zOrder_ = 0;
	protected int tag_ = -1;
	protected CGPoint position_ = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint_ = CGPoint.ccp(0, 0);
	protected CGSize contentSize_ = CGSize.make(0, 0);
	protected float scaleX_ = 1, scaleY_ = 1;
	protected int opacity_ = 255;
	protected boolean visible_ = true;

	/**
	 * Adding a child here never calls its onEnter or onEnterTransitionDidFinish, unlike cocos2d,
	 * which enters a child added to a node that is already running. Equal z values go after the
	 * existing ones, so children of one z stay in the order they were added.
	 */
	public CCNode addChild(CCNode child, int z, int tag) {
		child.zOrder_ = z;
		child.tag_ = tag;
		child.parent_ = this;
		int i = 0;
		while (i < children_.size() && children_.get(i).zOrder_ <= z) {
			i++;
		}
		children_.add(i, child);
		return this;
	}

	public CCNode addChild(CCNode child, int z) {
		return addChild(child, z, child.tag_);
	}

	public CCNode addChild(CCNode child) {
		return addChild(child, child.zOrder_, child.tag_);
	}

	/**
	 * Removal calls no onExit on the child, unlike cocos2d, which exits a child removed from a
	 * running node.
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		if (child != null && children_.remove(child)) {
			child.parent_ = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		removeChild(getChildByTag(tag), cleanup);
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children_) {
			if (child.tag_ == tag) {
				return child;
			}
		}
		return null;
	}

	public List<CCNode> getChildren() {
		return children_;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children_)) {
			removeChild(child, cleanup);
		}
	}

	public void removeSelf() {
		if (parent_ != null) {
			parent_.removeChild(this, true);
		}
	}

	public void cleanup() {
		stopAllActions();
		for (CCNode child : new ArrayList<CCNode>(children_)) {
			child.cleanup();
		}
	}

	public CCAction runAction(CCAction action) {
		actions_.add(action);
		return action;
	}

	public void stopAllActions() {
		actions_.clear();
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children_)) {
			child.onEnter();
		}
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children_)) {
			child.onEnterTransitionDidFinish();
		}
	}

	public void setPosition(float x, float y) {
		position_ = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position_.x, position_.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint_ = CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public void setScale(float s) {
		scaleX_ = scaleY_ = s;
	}

	public void setScaleX(float s) {
		scaleX_ = s;
	}

	public void setOpacity(int opacity) {
		opacity_ = opacity;
	}

	public int getOpacity() {
		return opacity_;
	}

	public void setVisible(boolean visible) {
		visible_ = visible;
	}

	public boolean getVisible() {
		return visible_;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize_.width, contentSize_.height);
	}

	/** The node's box in its parent: position less the anchor's share of the scaled size. */
	public CGRect getBoundingBox() {
		float w = contentSize_.width * scaleX_, h = contentSize_.height * scaleY_;
		return CGRect.make(position_.x - anchorPoint_.x * w, position_.y - anchorPoint_.y * h, w, h);
	}
}
