/*
 * Connects MainTestActivity's @BindView fields to views looked up by id, and unbind clears those
 * fields again.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MainMenu;

public class MainTestActivity_ViewBinding implements Unbinder {
  private MainTestActivity target;

  @UiThread
  public MainTestActivity_ViewBinding(MainTestActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTestActivity_ViewBinding(MainTestActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with the id and expected type; the quoted field name is used in
    // the error when it does not.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPager.class);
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
    MainTestActivity target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.menuLy = null;
    target.homeMenu = null;
    target.etcMenu = null;
    target.mallMenu = null;
    target.newsMenu = null;
    target.myMenu = null;
  }
}
