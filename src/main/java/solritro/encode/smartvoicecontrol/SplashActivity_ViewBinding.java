/*
 * Fills SplashActivity's exit-link array from resources: every constructor ends in the Context
 * one, which copies the string array into the target's field. No views are bound, so unbind has
 * nothing to release.
 */
package solritro.encode.smartvoicecontrol;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    // The view supplies only its Context.
    this(target, source.getContext());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, Context context) {
    Resources res = context.getResources();
    target.arr_link_exit_custom_ads = res.getStringArray(R.array.arr_link_exit_en_custom_ads);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
