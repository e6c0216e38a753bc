/*
 * Shows a vertical list of options built from any list, plus a cancel row, and reports which
 * option was tapped. setList inflates one TextView per item, labelled with String.valueOf, and
 * registers each one for clicks. onClick maps the tapped view back to its list index through its
 * position in the container.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

import java.util.List;

/**
 * 菜单对话框：一列选项加一行取消
 */
public final class MenuDialog {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout mListView;
        private final TextView mCancelView;
        // Kept so that onClick can return the original object, not just its label.
        private List<?> mList;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.style.BaseDialogStyle);
            setContentView(R.layout.menu_dialog);
            mListView = findViewById(R.id.ll_menu_list);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            setOnClickListener(mCancelView);
        }

        public Builder setList(List<?> list) {
            mList = list;
            // Old rows are removed first, so calling setList again replaces the options rather
            // than adding to them.
            mListView.removeAllViews();
            for (Object item : list) {
                // Inflating with the parent but with attachToRoot false applies the container's
                // layout params without adding the view twice.
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.menu_item, mListView, false);
                view.setText(String.valueOf(item));
                mListView.addView(view);
                setOnClickListener(view);
            }
            return this;
        }

        public Builder setListener(OnListener<?> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes on any click, even when no listener is set.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mCancelView) {
                mListener.onCancel(getDialog());
            } else {
                // The container holds only the item views, in list order, so the child index is
                // the list index; e.g. the third option gives position 2 and mList.get(2). Because
                // the listener type is raw, the item is passed unchecked.
                int position = mListView.indexOfChild(view);
                mListener.onSelected(getDialog(), position, mList.get(position));
            }
        }
    }

    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T t);
        void onCancel(BaseDialog dialog);
    }
}
