/*
 * Wires AchievementHeaderView's annotated fields to the views in its inflated layout and clears
 * them again on unbind. Each field is looked up by its resource id in the source view and cast to
 * the declared type. The Utils lookup throws with the quoted field description if an id is absent
 * or the type does not match. unbind may be called once: it drops the target reference first, so a
 * second call hits the null check and throws.
 */
package com.fentevel.mall.module.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentevel.mall.R;
import com.fentevel.mall.view.AvatarView;

public class AchievementHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state is what marks the bindings as
   * cleared.
   */
  private AchievementHeaderView target;

  @UiThread
  public AchievementHeaderView_ViewBinding(AchievementHeaderView target) {
    // The view itself serves as the lookup root, since its layout was inflated directly into it.
    this(target, target);
  }

  @UiThread
  public AchievementHeaderView_ViewBinding(AchievementHeaderView target, View source) {
    this.target = target;

    target.teamNum = Utils.findRequiredViewAsType(source, R.id.team_num, "field 'teamNum'", TextView.class);
    target.teamAchievement = Utils.findRequiredViewAsType(source, R.id.team_achievement, "field 'teamAchievement'", TextView.class);
    target.upSize = Utils.findRequiredViewAsType(source, R.id.up_size, "field 'upSize'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatar2'", AvatarView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'name2'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money_2, "field 'money2'", TextView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'avatar1'", AvatarView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'name1'", TextView.class);
    target.money1 = Utils.findRequiredViewAsType(source, R.id.money_1, "field 'money1'", TextView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'avatar3'", AvatarView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name_3, "field 'name3'", TextView.class);
    target.money3 = Utils.findRequiredViewAsType(source, R.id.money_3, "field 'money3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the child views be released even if the binding object outlives
    // them. Any use of these fields after unbind sees null.
    target.teamNum = null;
    target.teamAchievement = null;
    target.upSize = null;
    target.titleView = null;
    target.avatar2 = null;
    target.name2 = null;
    target.money2 = null;
    target.avatar1 = null;
    target.name1 = null;
    target.money1 = null;
    target.avatar3 = null;
    target.name3 = null;
    target.money3 = null;
  }
}
