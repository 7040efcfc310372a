/*
 * Backs a spinner with an Integer array and shows each amount with the default locale's number
 * grouping, in both the closed view and the drop-down. Count, item and id all come straight from
 * the array.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;

import net.dorreren.R;

public final class CoinSpinnerAdapter extends ArrayAdapter {
    public final Integer[] values;

    public CoinSpinnerAdapter(Context context, Integer[] values) {
        // The layout's root must be a TextView, because both view methods cast the view that super
        // returns.
        super(context, R.layout.content_spinner, values);
        this.values = values;
    }

    @Override 
    public final int getCount() {
        return this.values.length;
    }

    @Override 
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        TextView tv = (TextView) super.getDropDownView(position, view, parent);
        // Replaces the text ArrayAdapter set, so 1500 shows as "1,500" under English grouping.
        tv.setText(NumberFormat.getInstance().format(this.values[position]));
        return tv;
    }

    @Override 
    public final Object getItem(int position) {
        return this.values[position];
    }

    @Override 
    public final long getItemId(int position) {
        // Ids are positions, so they change if the array is reordered.
        return position;
    }

    @Override 
    public final View getView(int position, View view, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, view, parent);
        tv.setText(NumberFormat.getInstance().format(this.values[position]));
        return tv;
    }
}
