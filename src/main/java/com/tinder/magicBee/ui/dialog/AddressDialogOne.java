/*
 * Lets the user drill down a province, city and district tree loaded from the regions.json asset,
 * then reports the names and codes chosen. The Builder shows one level at a time in a ListView
 * with an extra "全部" row at the top. Picking a region with children pushes it onto mPicked and
 * makes its children the new level. Picking "全部", a leaf, or anything at the third level ends the
 * choice. The dialog is then dismissed and onSelected gets three name and code pairs, blank for
 * levels never reached.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tinder.magicBee.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择对话框：依次选择省、市、区，每一级都以“全部”开头，选“全部”即结束选择
 */
public final class AddressDialogOne {

    private static final String ALL = "全部";

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final ListView mListView;
        private final TextView mCancelView;
        private final ArrayAdapter<String> mAdapter;
        /** The chosen region of each level so far: province, then city. */
        private final List<Region> mPicked = new ArrayList<>();
        /**
         * The regions listed below the "全部" row, so list position p maps to mLevel index p - 1.
         */
        private List<Region> mLevel;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.style.BaseDialogStyle);
            setContentView(R.layout.address_dialog);
            mTitleView = findViewById(R.id.tv_address_title);
            mListView = findViewById(R.id.lv_address);
            mCancelView = findViewById(R.id.tv_address_cancel);
            mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener((parent, view, position, id) -> onPicked(position));
            setOnClickListener(mCancelView);
            // The asset is read and parsed on the calling thread; a read failure comes out of the
            // constructor as UncheckedIOException.
            showLevel(readRegions(context));
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private void showLevel(List<Region> regions) {
            mLevel = regions;
            mAdapter.clear();
            mAdapter.add(ALL);
            for (Region region : regions) {
                mAdapter.add(region.name);
            }
        }

        private void onPicked(int position) {
            Region region = position == 0 ? null : mLevel.get(position - 1);
            // The size check stops the descent at the third level. A district is therefore final
            // even if it has children, and mPicked never holds more than two entries.
            if (region != null && region.children != null && mPicked.size() < 2) {
                mPicked.add(region);
                showLevel(region.children);
                return;
            }
            // Three slots, one per level; slots below the final pick stay empty strings.
            String[] names = {"", "", ""};
            String[] codes = {"", "", ""};
            for (int i = 0; i < mPicked.size(); i++) {
                names[i] = mPicked.get(i).name;
                codes[i] = mPicked.get(i).code;
            }
            // The final pick goes in the slot after the picked levels. Example: province P, then
            // "全部" at city level, gives names {P, "全部", ""} and codes {P's code, "", ""}. P, then
            // city C, then district D gives {P, C, D}.
            names[mPicked.size()] = region == null ? ALL : region.name;
            codes[mPicked.size()] = region == null ? "" : region.code;
            dismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), names[0], codes[0], names[1], codes[1], names[2], codes[2]);
            }
        }

        /**
         * Only the cancel view is registered for clicks, so every call here is a cancel.
         */
        @Override
        public void onClick(View view) {
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * Gson fills the Region fields by name from the JSON keys name, code and children.
     */
    private static List<Region> readRegions(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("regions.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Region>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Region {
        String name;
        String code;
        /**
         * Null for a leaf region; onPicked then ends the choice instead of descending.
         */
        List<Region> children;
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, String province, String provinceCode, String city, String cityCode, String area, String areaCode);

        void onCancel(BaseDialog dialog);
    }
}
