/*
 * Lists payment options as rows, each with a name, a radio button and an icon. The checked state
 * is read from each PayType's isSelected. A tap only reports the row position to the listener, so
 * the radio changes only after the listener updates the beans and the adapter is notified.
 */
package com.renrivik.rerurneeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.PayType;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder> {

    /**
     * Held as passed in, so changes the caller makes to this list show up after a notify.
     */
    private List<PayType> types;

    private LayoutInflater mInflater;

    private IItemClickListener listener;

    public PayTypeAdapter(Context context, List<PayType> types, IItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PayTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayTypeHolder(mInflater.inflate(R.layout.layout_pay_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeHolder holder, int position) {
        PayType bean = types.get(position);
        holder.tvType.setText(bean.getName());
        holder.rbCheck.setChecked(bean.isSelected());
        // Reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(position);
        });
        // Id 1 and id 2 get icons. Any other id sets no drawable, so a recycled row keeps the icon
        // from its previous bind.
        switch (bean.getId()) {
            case 1:
                holder.tvType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pay_google, 0, 0, 0);
                break;
            case 2:
                holder.tvType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pay_other, 0, 0, 0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Looks up the name and radio views once per holder, so binds avoid repeated findViewById
     * calls.
     */
    static class PayTypeHolder extends RecyclerView.ViewHolder {

        public TextView tvType;
        public RadioButton rbCheck;

        public PayTypeHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            rbCheck = itemView.findViewById(R.id.rb_type);
        }
    }

    public interface IItemClickListener {
        void onItemClick(int pos);
    }
}
