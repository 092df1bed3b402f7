package app.barchart;

import db.HashUtils;

import ui.KotlinIntrinsics;

/**
 * Data for one chart bar; equality and hash cover all five fields.
 */
public final class BarChartModel {
    public int barValue = 0;
    public final int barColor;
    public String barTextValue = "";
    public String barTextTitle = "";
    public String barTag = "";

    /**
     * The mask argument is ignored and the colour is always 0, so every instance compares equal on
     * colour.
     */
    public BarChartModel(int mask) {
        this.barColor = 0;
    }

    public BarChartModel() {
        this(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (! (obj instanceof BarChartModel)) {
            return false;
        }
        BarChartModel barChartModel = (BarChartModel) obj;
        if (this.barValue != barChartModel.barValue) {
            return false;
        }
        if (this.barColor != barChartModel.barColor) {
            return false;
        }
        if (! KotlinIntrinsics.areEqual(this.barTextValue, barChartModel.barTextValue)) {
            return false;
        }
        if (! KotlinIntrinsics.areEqual(this.barTextTitle, barChartModel.barTextTitle)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.barTag, barChartModel.barTag);
    }

    @Override
    public int hashCode() {
        // Follows the usual 31-multiplier field combination; the result can overflow and wrap,
        // which hashing allows.
        return this.barTag.hashCode() + HashUtils.combine(this.barTextTitle, HashUtils.combine(this.barTextValue, ((this.barValue * 31) + this.barColor) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "BarChartModel(barValue=" + barValue + ", barColor=" + barColor + ", barTextValue=" + barTextValue
                + ", barTextTitle=" + barTextTitle + ", barTag=" + barTag + ")";
    }
}
