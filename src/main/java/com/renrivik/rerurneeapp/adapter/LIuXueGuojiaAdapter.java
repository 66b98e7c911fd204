package com.renrivik.rerurneeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lljjcoder.citylist.sortlistview.SortModel;
import com.renrivik.rerurneeapp.R;

import java.util.List;

/**
 * Country list sorted by first letter. The first row of each letter shows the letter above the
 * name. A section is the char code of a letter ('A' = 65), which is how the side bar asks for it.
 */
public class LIuXueGuojiaAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private final List<SortModel> list;

    public LIuXueGuojiaAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liuxue_guojia, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_catalog);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        return convertView;
    }

    /**
     * The char code of the row's letter, or -1 for a position outside the list.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= list.size()) {
            return -1;
        }
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose letter has the char code section, or -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sections are char codes, not places in an array, so there is no section array.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
