/* Stand-in for MPAndroidChart (not served by any registry): the data of a PieChart (one data set) and its total. */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private float yValueSum;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
        notifyDataChanged();
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public float getYValueSum() {
        return yValueSum;
    }

    /** Recomputes the total after entries were added to or changed in the set's list. */
    public void notifyDataChanged() {
        yValueSum = dataSet == null ? 0f : dataSet.getYValueSum();
    }
}
