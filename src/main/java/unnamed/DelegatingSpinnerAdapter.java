/*
 * Adapter that forwards list and spinner calls to two separately set, nullable delegates. Count,
 * items, ids, views, stable ids and observer registration go to spinnerAdapter. The enabled checks
 * go to listAdapter. While a delegate is null, its calls answer as an empty or fully enabled
 * adapter instead of throwing.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class DelegatingSpinnerAdapter implements ListAdapter, SpinnerAdapter {
    /**
     * Source of the count, items, ids, views and observers; while it is null the adapter reports
     * zero items.
     */
    public SpinnerAdapter spinnerAdapter;
    /**
     * Consulted only by areAllItemsEnabled and isEnabled; while it is null every item counts as
     * enabled.
     */
    public ListAdapter listAdapter;

    @Override
    public final boolean areAllItemsEnabled() {
        ListAdapter listAdapter = this.listAdapter;
        if (listAdapter != null) {
            return listAdapter.areAllItemsEnabled();
        }
        return true;
    }

    @Override
    public final int getCount() {
        Adapter adapter = this.spinnerAdapter;
        if (adapter == null) {
            return 0;
        }
        return adapter.getCount();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerAdapter adapter = this.spinnerAdapter;
        if (adapter == null) {
            return null;
        }
        return adapter.getDropDownView(position, convertView, parent);
    }

    @Override
    public final Object getItem(int index) {
        Adapter adapter = this.spinnerAdapter;
        if (adapter == null) {
            return null;
        }
        return adapter.getItem(index);
    }

    @Override
    public final long getItemId(int position) {
        Adapter adapter = this.spinnerAdapter;
        if (adapter == null) {
            // With no delegate, -1 is returned as the id.
            return -1L;
        }
        return adapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Matches getViewTypeCount of 1, because every view, open or closed, comes from
        // getDropDownView.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner view is the delegate's drop-down view, so both forms look the same;
        // it is null when there is no spinnerAdapter.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        Adapter adapter = this.spinnerAdapter;
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        ListAdapter listAdapter = this.listAdapter;
        if (listAdapter != null) {
            return listAdapter.isEnabled(position);
        }
        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        Adapter adapter = this.spinnerAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        Adapter adapter = this.spinnerAdapter;
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
