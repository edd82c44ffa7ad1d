/*
 * Shows a team's achievement summary and up to three ranked members, and passes tab selections
 * from an embedded TitleView on to an outside listener. The three-argument constructor inflates
 * the layout into this view and binds the fields. It then registers this view as the TitleView's
 * listener, so TitleView selections arrive in onSelect and go to whatever listener setListener
 * stored. config fills the summary figures first, then the three member slots from the first three
 * entries of the achievement's list.
 */
package com.fentevel.mall.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TeamAchievement;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.view.AvatarView;

import java.util.List;
import java.util.Locale;

@SuppressLint("SetTextI18n")
public class AchievementHeaderView extends FrameLayout implements TitleView.TitleViewSelectListener {

  @BindView(R.id.team_num)
  TextView teamNum;
  @BindView(R.id.team_achievement)
  TextView teamAchievement;
  @BindView(R.id.up_size)
  TextView upSize;
  @BindView(R.id.title_view)
  TitleView titleView;
  @BindView(R.id.avatar_2)
  AvatarView avatar2;
  @BindView(R.id.name_2)
  TextView name2;
  @BindView(R.id.money_2)
  TextView money2;
  @BindView(R.id.avatar_1)
  AvatarView avatar1;
  @BindView(R.id.name_1)
  TextView name1;
  @BindView(R.id.money_1)
  TextView money1;
  @BindView(R.id.avatar_3)
  AvatarView avatar3;
  @BindView(R.id.name_3)
  TextView name3;
  @BindView(R.id.money_3)
  TextView money3;

  /**
   * Receives forwarded selections. It may stay null, and then selections are dropped.
   */
  private AchievementHeaderViewListener listener;

  public void setListener(AchievementHeaderViewListener listener) {
    this.listener = listener;
  }

  public AchievementHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public AchievementHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AchievementHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_mine_achievement_header, this);
    ButterKnife.bind(this);
    // Must come after bind, since titleView is only assigned there.
    titleView.setListener(this);
  }

  public void config(TeamAchievement achievement) {
    // A null achievement leaves every field showing what it showed before.
    if (achievement == null) {
      return;
    }
    teamNum.setText(achievement.getTeamPerson() + "");
    // Locale.US keeps the decimal point a period whatever the device locale, so a percent of 3.5
    // becomes "3.50%".
    upSize.setText(String.format(Locale.US, "%.2f", achievement.getPercent()) + "%");
    teamAchievement.setText(Formatter.formatBigMoney(achievement.getTeamAchievement()));
    List<TeamAchievement.Achievement> datas = achievement.getDatas();
    // A null list returns after the three summary fields are already updated, so the member slots
    // keep their earlier contents.
    if (datas == null) {
      return;
    }
    // Entry i fills slot i+1. When the list has fewer than three entries, each missing slot gets
    // an empty avatar and name, and its money text is just "¥" because the prefix is added outside
    // the size check. With two entries, slot 3 shows "¥".
    avatar1.config(datas.size() > 0 ? datas.get(0).getAvatar() : "");
    name1.setText(datas.size() > 0 ? datas.get(0).getName() : "");
    money1.setText("¥" + (datas.size() > 0 ? Formatter.formatBigMoney(datas.get(0).getAmount()) : ""));

    avatar2.config(datas.size() > 1 ? datas.get(1).getAvatar() : "");
    name2.setText(datas.size() > 1 ? datas.get(1).getName() : "");
    money2.setText("¥" + (datas.size() > 1 ? Formatter.formatBigMoney(datas.get(1).getAmount()) : ""));

    avatar3.config(datas.size() > 2 ? datas.get(2).getAvatar() : "");
    name3.setText(datas.size() > 2 ? datas.get(2).getName() : "");
    money3.setText("¥" + (datas.size() > 2 ? Formatter.formatBigMoney(datas.get(2).getAmount()) : ""));
  }

  /**
   * Called by titleView with the selected position, which is passed through unchanged.
   */
  @Override
  public void onSelect(int position) {
    if (listener != null) {
      listener.onSelect(position);
    }
  }

  /**
   * Implemented by the host to learn which TitleView position was selected.
   */
  public interface AchievementHeaderViewListener {
    void onSelect(int position);
  }
}
