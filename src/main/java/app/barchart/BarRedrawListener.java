/*
 * Stores a chart, a bar index and a bar model until a size is measured. It then passes that size,
 * together with the stored index and model, to the chart's redrawBar. BarUpdateListener does the
 * same through updateBar.
 */
package app.barchart;

import au.com.dortelio.ui.view.barchart.BarChart;

public final class BarRedrawListener
  implements BarChart.SizeCallback {
    public final BarChart chart;
    public final int index;
    public final BarChartModel model;

    public BarRedrawListener(BarChart barChart, int index, BarChartModel barChartModel) {
        this.chart = barChart;
        this.index = index;
        this.model = barChartModel;
    }

    @Override
    public final void onSizeMeasured(int size) {
        BarChart barChart = this.chart;
        int index = this.index;
        BarChartModel barChartModel = this.model;
        int defaultValue = BarChart.DEFAULT_VALUE;
        barChart.redrawBar(index, size, barChartModel);
    }
}
