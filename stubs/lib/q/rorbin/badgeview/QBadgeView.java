// Stand-in for q.rorbin.badgeview.QBadgeView (the BadgeView library, not served by Maven Central): a
// round count badge drawn over the corner of its target view. bindTarget puts the target and the
// badge together in a frame that takes the target's place in its parent. A count of zero (or less)
// hides the badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {

    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private boolean offsetInDp = true;
    private final GradientDrawable background = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setIncludeFontPadding(false);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setBadgeNumber(0);
    }

    public void setBadgeNumber(int number) {
        setText(String.valueOf(number));
        // A negative number hides the badge and a large one shows in full, whereas the library
        // shows a plain dot for a negative number and "99+" above 99.
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setBadgeTextColor(int color) {
        setTextColor(color);
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        placeInFrame();
    }

    /** Moves the badge in from the gravity's edges, in pixels unless isDpValue. */
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetInDp = isDpValue;
        placeInFrame();
    }

    public void setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(2) : 0);
    }

    /**
     * Sets the badge over the target: the target moves into a frame that takes its place and
     * layout params in its parent, with the badge above it. Nothing happens for a target that has
     * no parent.
     */
    public void bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setClipChildren(false);
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(frame, index, targetParams);
        placeInFrame();
    }

    private void placeInFrame() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        int x = Math.round(offsetInDp ? offsetX * getResources().getDisplayMetrics().density : offsetX);
        int y = Math.round(offsetInDp ? offsetY * getResources().getDisplayMetrics().density : offsetY);
        lp.gravity = badgeGravity;
        lp.leftMargin = x;
        lp.rightMargin = x;
        lp.topMargin = y;
        lp.bottomMargin = y;
        setLayoutParams(lp);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
