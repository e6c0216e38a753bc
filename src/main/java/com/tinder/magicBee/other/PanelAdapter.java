package com.tinder.magicBee.other;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A grid adapter addressed by row and column, for a panel with a frozen first row and column. */
public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
