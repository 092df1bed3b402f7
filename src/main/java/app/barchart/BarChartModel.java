/*
 * Holds the data for one bar of a chart: an integer value, a color fixed when the model is built,
 * and three strings for the value text, title and tag. All fields except the color can be changed
 * through setters or directly. Equality and hashing use all five fields, so two models with the
 * same contents compare equal and hash alike.
 */
package app.barchart;

import ui.KotlinIntrinsics;

public final class BarChartModel {
    public int barValue = 0;
    public final int barColor;
    public String barTextValue = "";
    public String barTextTitle = "";
    public String barTag = "";

    public BarChartModel(int mask) {
        this.barColor = 0;
    }

    public BarChartModel() {
        this(0);
    }

    // Accessors under the names the chart and the poll read them by.
    public int getValue() {
        return barValue;
    }

    public void setValue(int value) {
        this.barValue = value;
    }

    public int getColor() {
        return barColor;
    }

    public String getTextValue() {
        return barTextValue;
    }

    public void setTextValue(String textValue) {
        this.barTextValue = textValue;
    }

    public String getTextTitle() {
        return barTextTitle;
    }

    public void setTextTitle(String textTitle) {
        this.barTextTitle = textTitle;
    }

    public String getTag() {
        return barTag;
    }

    public void setTag(String tag) {
        this.barTag = tag;
    }

    /**
     * Checks the value and color with ==, then the three strings with a null-tolerant comparison,
     * and returns false at the first field that differs.
     */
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
        // Hashes the same five fields that equals compares, so equal models always give equal
        // hashes; null strings are allowed.
        return java.util.Objects.hash(barValue, barColor, barTextValue, barTextTitle, barTag);
    }

    @Override
    public String toString() {
        return "BarChartModel(barValue=" + barValue + ", barColor=" + barColor + ", barTextValue=" + barTextValue
                + ", barTextTitle=" + barTextTitle + ", barTag=" + barTag + ")";
    }
}
