/*
 * Shows a list of strings as rows inflated from one layout, and reports a tapped row's text and
 * position to a single listener. The adapter keeps its own copy of the strings, which
 * setSuggestionList replaces as a whole before all rows are redrawn.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions of the location editor, one text row each.
 */
public class GVWSuggestionRecyclerAdapter extends RecyclerView.Adapter<GVWSuggestionRecyclerAdapter.ViewHolder> {

    /**
     * Only this adapter's own list is kept and read. Later changes to a list passed to
     * setSuggestionList do not reach the rows, and clicks see the strings as last set.
     */
    private final List<String> mSuggestionList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * Called when a suggestion is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(String suggestion, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * @param suggestionList the rows to show; null clears them
     */
    public void setSuggestionList(List<String> suggestionList) {
        mSuggestionList.clear();
        if (suggestionList != null) {
            mSuggestionList.addAll(suggestionList);
        }
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gvw_view_suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mText.setText(mSuggestionList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because rows
                // can move after binding. NO_POSITION means the row is being removed or the data
                // changed before the next layout, and that tap is dropped.
                int index = holder.getAdapterPosition();
                if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mSuggestionList.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSuggestionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mText;

        ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.suggestion_text);
        }
    }
}
