/*
 * Profile header that shows a user's avatar, name, type and level, plus an income block with three
 * figures for users not of type 1. config lays out the header for the given user. onClick, wired
 * by the generated binding, routes taps on the user info, setting, income and score controls to
 * the matching MineHeaderListener method. The listener is optional, and taps are ignored while it
 * is null.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.User;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.view.AvatarView;

public class MineHeader extends FrameLayout {

  @BindView(R.id.parent)
  RelativeLayout parent;
  @BindView(R.id.avatar_view)
  AvatarView avatarView;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.type)
  TextView type;
  @BindView(R.id.level)
  ImageView level;
  @BindView(R.id.total_income)
  TextView totalIncome;
  @BindView(R.id.month_income)
  TextView monthIncome;
  @BindView(R.id.team_sales)
  TextView teamSales;
  @BindView(R.id.become_agent)
  TextView becomeAgent;
  @BindView(R.id.income_container)
  LinearLayout incomeContainer;

  private MineHeaderListener listener;

  public void setListener(MineHeaderListener listener) {
    this.listener = listener;
  }

  public MineHeader(@NonNull Context context) {
    this(context, null);
  }

  public MineHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MineHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_mine_header, this);
    ButterKnife.bind(this);
  }

  /**
   * The user is dereferenced right away, so it must not be null. Header height and income block
   * visibility are set on every call, so switching a shown header to another user type only needs
   * another config call.
   */
  public void config(User user) {
    avatarView.config(user);
    name.setText(user.getIdcardName());
    type.setText(Formatter.formatUserLevel(user.getUserType(), user.getLevel()));
    level.setBackgroundResource(Formatter.getUserLevelIcon(user.getUserType(), user.getLevel()));
    // Type 1 gets the short header from dp2px(140) with the income block gone. Every other type
    // gets dp2px(190) with the block visible. While hidden, the income figures are not written and
    // keep their old text.
    if (user.getUserType() == 1) {
      // A new params object replaces any margins or gravity the layout gave parent.
      FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 140f));
      parent.setLayoutParams(params);
      incomeContainer.setVisibility(GONE);
    } else {
      FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 190f));
      parent.setLayoutParams(params);
      incomeContainer.setVisibility(VISIBLE);
      // Strips any "¥" from formatDouble's output so the figure shows bare. replaceAll treats its
      // argument as a regex, but "¥" has no special meaning there.
      totalIncome.setText(Formatter.formatDouble(user.getTotalProfit()).replaceAll("¥", ""));
      monthIncome.setText(Formatter.formatDouble(user.getMonthProfit()).replaceAll("¥", ""));
      teamSales.setText(Formatter.formatMoney(user.getTeamSales()));
    }
  }

  @OnClick({R.id.become_agent, R.id.user_info, R.id.setting, R.id.income_container, R.id.score})
  public void onClick(View view) {
    // Views are told apart by id. The binding attaches this method to the five ids in the
    // annotation.
    switch (view.getId()) {
      case R.id.user_info:
        if (listener != null) {
          listener.userInfo();
        }
        break;
      case R.id.setting:
        if (listener != null) {
          listener.setting();
        }
        break;
      case R.id.income_container:
        if (listener != null) {
          listener.income();
        }
        break;

      case R.id.score:
        if (listener != null) {
          listener.score();
        }
        break;
    }
  }

  /**
   * One callback per tappable area routed by onClick.
   */
  public interface MineHeaderListener {
    void userInfo();

    void setting();

    void income();

    void score();
  }
}
