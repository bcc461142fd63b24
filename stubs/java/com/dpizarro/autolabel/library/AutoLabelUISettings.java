// Stand-in for AutoLabelUI's AutoLabelUISettings: how AutoLabelUI draws and limits its labels.
package com.dpizarro.autolabel.library;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

public class AutoLabelUISettings {

    final int maxLabels;
    final int backgroundResource;
    final boolean labelsClickables;
    final boolean showCross;
    final int textColor;
    final int textSize;

    private AutoLabelUISettings(Builder builder) {
        maxLabels = builder.maxLabels;
        backgroundResource = builder.backgroundResource;
        labelsClickables = builder.labelsClickables;
        showCross = builder.showCross;
        textColor = builder.textColor;
        textSize = builder.textSize;
    }

    public static class Builder {
        private int maxLabels = Integer.MAX_VALUE;
        private int backgroundResource;
        private boolean labelsClickables;
        private boolean showCross = true;
        private int textColor;
        private int textSize;

        public Builder withMaxLabels(int maxLabels) {
            this.maxLabels = maxLabels;
            return this;
        }

        public Builder withBackgroundResource(@DrawableRes int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder withLabelsClickables(boolean labelsClickables) {
            this.labelsClickables = labelsClickables;
            return this;
        }

        public Builder withShowCross(boolean showCross) {
            this.showCross = showCross;
            return this;
        }

        public Builder withTextColor(@ColorRes int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder withTextSize(@DimenRes int textSize) {
            this.textSize = textSize;
            return this;
        }

        public AutoLabelUISettings build() {
            return new AutoLabelUISettings(this);
        }
    }
}
