/*
 * Pages through team achievement rankings for a type and month. A refresh parses the whole data
 * object into teamAchievement and restarts the list. Every page appends its list rows to
 * achievements.
 */
package com.fentevel.mall.module.mine.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.modle.entry.TeamAchievement;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class TeamAchievementViewModel extends BaseViewModel {

    private int cursor = 1;
    public TeamAchievement teamAchievement;
    public List<TeamAchievement.Achievement> achievements = new ArrayList<>();

    public Observable<Boolean> load(boolean refresh, int type, String yearMonth) {
        // The reply is parsed in map, so teamAchievement and the list change on the API's emitting
        // thread, before results move to the main thread.
        return AccountAPI.teamAchievementList(refresh ? 1 : cursor, type, yearMonth)
                .map(json -> {
                    JsonObject data = json.getAsJsonObject("data");
                    Gson gson = new Gson();
                    if (refresh) {
                        teamAchievement = gson.fromJson(data, TeamAchievement.class);
                        achievements.clear();
                    }
                    for (JsonElement row : data.getAsJsonArray("list")) achievements.add(gson.fromJson(row, TeamAchievement.Achievement.class));
                    cursor = data.get("cursor").getAsInt();
                    // Only the cursor decides here: a positive cursor means more pages, even after
                    // a page whose list was empty.
                    return cursor > 0;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
