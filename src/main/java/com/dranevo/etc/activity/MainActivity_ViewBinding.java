/*
 * Binds MainActivity's pager, menu container and five menu views by id from a root view, and
 * clears them in unbind. The field types and ids here must match the activity's @BindView
 * declarations. ButterKnife.bind in onCreate, after setContentView, is what brings these lookups
 * into play.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MainMenu;
import com.dranevo.etc.widget.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The root is the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept so unbind can clear these fields on the same activity.
    this.target = target;

    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPagerSlide.class);
    target.menuLy = Utils.findRequiredViewAsType(source, R.id.menu_ly, "field 'menuLy'", LinearLayout.class);
    target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", MainMenu.class);
    target.etcMenu = Utils.findRequiredViewAsType(source, R.id.etc_menu, "field 'etcMenu'", MainMenu.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mall_menu, "field 'mallMenu'", MainMenu.class);
    target.newsMenu = Utils.findRequiredViewAsType(source, R.id.news_menu, "field 'newsMenu'", MainMenu.class);
    target.myMenu = Utils.findRequiredViewAsType(source, R.id.my_menu, "field 'myMenu'", MainMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any use of these fields throws a NullPointerException.
    target.mainViewPager = null;
    target.menuLy = null;
    target.homeMenu = null;
    target.etcMenu = null;
    target.mallMenu = null;
    target.newsMenu = null;
    target.myMenu = null;
  }
}
