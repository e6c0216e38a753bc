/*
 * Feeds a two-dimensional scrolling panel: a grid whose top row holds date labels, whose left
 * column holds level labels, and whose inner cells show a price and a change figure for each level
 * and date. The grid size comes from the two label lists plus one header row and one header
 * column. getItemViewType sorts a cell by its position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the three lists set beforehand through the setters.
 */
package com.tinder.magicBee.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.PriceInfo;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter  {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch
     * on the same codes, so a new type must be added in all three places.
     */
    private static final int ROOM_TYPE = 0;
    private static final int ORDER_TYPE = 2;
    private static final int DATE_TYPE = 1;
    private static final int TITLE_TYPE = 4;
    private List<String> roomInfoList=new ArrayList<>();
    private List<String> dateInfoList=new ArrayList<>();
    /**
     * The outer list is indexed by row minus one and each inner list by column minus one; an inner
     * list may be shorter than the date list, which setOrderView fills with blank cells.
     */
    private List<List<PriceInfo>> ordersList=new ArrayList<>();

    /**
     * Captured in onCreateViewHolder and read by onBindViewHolder and setOrderView, so a holder
     * must be created before any cell is bound.
     */
    private Context context;




    @Override
    public int getRowCount() {
        // One extra row for the date header; for example, three levels give four rows.
        return roomInfoList.size()+1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the level header; five dates give six columns, so the first price
        // cell sits at row 1, column 1.
        return dateInfoList.size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition,
                                 int columnPosition) {
        int viewType = getItemViewType(rowPosition, columnPosition);
        // Every cell is forced to a third of the screen width, so about three columns fit on
        // screen whatever width the layout file sets.
        holder.itemView.getLayoutParams().width=DisplayUtil.getScreenWidth(context)/3;
        switch (viewType) {
            case TITLE_TYPE:
                break;
            case DATE_TYPE:
                setDateView(columnPosition, (DateViewHolder) holder);
                break;
            case ROOM_TYPE:
                setRoomView(rowPosition, (RoomViewHolder) holder);
                break;
            case ORDER_TYPE:
                setOrderView(rowPosition, columnPosition, (OrderViewHolder) holder);
                break;
            // Unknown types are bound as price cells, matching the fallback in onCreateViewHolder.
            default:
                setOrderView(rowPosition, columnPosition, (OrderViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            case DATE_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
            case ROOM_TYPE:
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
            case ORDER_TYPE:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            default:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
        }
    }


    private void setDateView(int columnPosition, DateViewHolder viewHolder) {
        // Column 1 maps to the first date, since column 0 is the level header.
        String dateInfo = dateInfoList.get(columnPosition - 1);
        if (dateInfo!=null && columnPosition > 0) {
            viewHolder.tvDate.setText(dateInfo);
        }
    }

    private void setRoomView(int rowPosition, RoomViewHolder viewHolder) {
        // Row 1 maps to the first level, since row 0 is the date header.
        String roomInfo = roomInfoList.get(rowPosition - 1);
        if (roomInfo!=null && rowPosition > 0) {
            viewHolder.tvLevel.setText(roomInfo);
        }
    }

    /**
     * Looks up the price for a level row and a date column and shows it, hiding the change text
     * when there is no difference to show.
     */
    private void setOrderView(int rowPosition, int columnPosition, OrderViewHolder viewHolder) {
        PriceInfo orderInfo;
        // Rows shorter than the date header get an empty placeholder cell
        if((columnPosition - 1)>ordersList.get(rowPosition-1).size()-1){
            // With two prices in the row, column 3 gives 2 > 1 and lands here; the empty strings
            // blank the price and hide the change text below.
            orderInfo=new PriceInfo();
            orderInfo.setId(1L);
            orderInfo.setChange("");
            orderInfo.setPrice("");
            orderInfo.setPriceDif("");
            orderInfo.setUp(false);
        }else {
             orderInfo = ordersList.get(rowPosition - 1).get(columnPosition - 1);
        }
        if (orderInfo != null) {
            viewHolder.tvPrice.setText(orderInfo.getPrice());
            // A null or empty difference hides the change text; the arrow is still set below but
            // stays out of sight.
            if(TextUtils.isEmpty(orderInfo.getPriceDif())){
                viewHolder.tvChange.setVisibility(View.GONE);
            }else {
                viewHolder.tvChange.setVisibility(View.VISIBLE);
            }
            if (orderInfo.isUp()) {
                Drawable drawableUp = context.getResources().getDrawable(R.mipmap.ic_top_jiantou);
                // setCompoundDrawables draws a drawable only within its bounds, so they are set to
                // the image's minimum size first.
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                viewHolder.tvChange.setCompoundDrawables(drawableUp, null, null, null);
            }else {
                Drawable drawableDown = context.getResources().getDrawable(R.mipmap.icon_xj);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                viewHolder.tvChange.setCompoundDrawables(drawableDown, null, null, null);
            }
            viewHolder.tvChange.setText(orderInfo.getPriceDif());
            viewHolder.tvChange.setSelected(orderInfo.isUp());
        }
    }


    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear on the next
     * bind; getRowCount reads its size.
     */
    public void setRoomInfoList(List<String> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<String> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<PriceInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    /**
     * Holds the price and change views of an inner cell; view keeps the whole cell view.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;
        public TextView tvChange;
        public View view;

        public OrderViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvChange = itemView.findViewById(R.id.tv_change);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLevel;

        public RoomViewHolder(View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Holder for the corner cell; onBindViewHolder never sets its text, so it shows whatever the
     * layout holds.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemViewType(int rowPosition, int columnPosition) {
        // Checked first so the corner cell, with both indexes zero, is treated as neither a level
        // header nor a date header.
        if (columnPosition == 0 && rowPosition==0) {
            // Corner cell where the column header and row header meet
            return TITLE_TYPE;
        } else if(columnPosition == 0){
            return ROOM_TYPE;
        }else if(rowPosition == 0){
            return DATE_TYPE;
        } else {
            // Prices for each date by level
            return ORDER_TYPE;
        }
    }

}
