/*
 * Builds a level list from a LevelInfo: a title model whose text depends on the level type, then
 * one item model for each level from 1 up to levelCount.
 */
package com.alreria.android.pages.detail.level;

import c0.w.z;

import com.airbnb.epoxy.TypedEpoxyController;

import app.client.main.ui.user.level.LevelInfo;
import app.client.main.ui.user.level.LevelItemModel_;
import app.level.title.LevelTitleModel;
import app.level.title.LevelType;

public final class LevelController extends TypedEpoxyController<LevelInfo> {
    @Override
    public void buildModels(LevelInfo levelInfo) {
        // Null info builds nothing, not even the title.
        if (levelInfo == null) return;

        LevelTitleModel titleModel = new LevelTitleModel();
        titleModel.setTitleText("title");
        int titleRes = levelInfo.levelType == LevelType.Wealth ? 2131887202 :
                2131887201;
        titleModel.setTitle(z.P().getString(titleRes));
        add(titleModel);

        int level = 1;
        int levelCount = levelInfo.levelCount;
        // A levelCount of zero or less adds only the title; for levelCount 3 the loop adds levels
        // 1, 2 and 3, breaking after the item equal to the count.
        if (1 <= levelCount) {
            while(true) {
                LevelItemModel_ itemModel = new LevelItemModel_();
                itemModel.id(new Number[]{level});
                itemModel.withDefaults();
                itemModel.level = level;
                itemModel.setLevelType(levelInfo.levelType);
                add(itemModel);
                if (level == levelCount) {
                    break;
                }

                ++level;
            }
        }
    }
}
