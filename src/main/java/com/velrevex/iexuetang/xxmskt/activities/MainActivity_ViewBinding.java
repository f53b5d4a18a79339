/*
 * Binding class for MainActivity: its constructor fills focusAnimView from the source view and
 * gives eleven tiles click listeners that forward to classLessionOnClick, hotLessionOnClick or
 * otherOnClick. Each tile view is kept in its own field so unbind can detach the listeners later.
 * Calls must run in order: construct once, unbind once; a second unbind throws.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.open.androidtvwidget.view.MainUpView;
import com.velrevex.iexuetang.xxmskt.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one bound tile so unbind can clear its listener; they are set in
   * the constructor and nulled in unbind.
   */
  private View view2131361975;

  private View view2131361976;

  private View view2131361977;

  private View view2131361978;

  private View view2131361979;

  private View view2131361980;

  private View view2131361982;

  private View view2131361983;

  private View view2131361981;

  private View view2131361973;

  private View view2131361972;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing from the source view,
   * so the layout must contain every one of these ids.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.focusAnimView = Utils.findRequiredViewAsType(source, R.id.focusAnim, "field 'focusAnimView'", MainUpView.class);
    view = Utils.findRequiredView(source, R.id.main_class_1, "method 'classLessionOnClick'");
    view2131361975 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so rapid presses
    // on a tile trigger the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_2, "method 'classLessionOnClick'");
    view2131361976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_3, "method 'classLessionOnClick'");
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_4, "method 'classLessionOnClick'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_5, "method 'classLessionOnClick'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_6, "method 'classLessionOnClick'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLessionOnClick(p0);
      }
    });
    // The two hot tiles share hotLessionOnClick, which picks the topic ID by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.main_hot_1, "method 'hotLessionOnClick'");
    view2131361982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotLessionOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_hot_2, "method 'hotLessionOnClick'");
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotLessionOnClick(p0);
      }
    });
    // The ad, VIP and user-center tiles share otherOnClick, which decides between login and direct
    // navigation.
    view = Utils.findRequiredView(source, R.id.main_ad, "method 'otherOnClick'");
    view2131361981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_vip_center, "method 'otherOnClick'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user_center, "method 'otherOnClick'");
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a second unbind throw instead of
    // running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.focusAnimView = null;

    // Listeners are removed before the references are dropped, so the tile views no longer hold
    // anonymous listeners that reference the activity.
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131361976.setOnClickListener(null);
    view2131361976 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131361982.setOnClickListener(null);
    view2131361982 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131361981.setOnClickListener(null);
    view2131361981 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131361972.setOnClickListener(null);
    view2131361972 = null;

    this.target = null;
  }
}
