/*
 * Shows album entries as a four-column grid in a RecyclerView on a LeftDelegate screen. onBindView
 * builds the list and its adapter through initRecy, then turns off nested scrolling and touch-mode
 * focus on the list.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.XiangCeAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.XiangCeEntity;

import java.util.ArrayList;

public class AlbumDelegate extends LeftDelegate {

    @BindView(R.id.xiangce_recycler)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. initRecy clears and refills it before the adapter is
     * created.
     */
    ArrayList<XiangCeEntity> entities = new ArrayList<>();
    @Override
    public Object setLayout() {
        return R.layout.delegate_xiangce;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        initRecy();
        // With nested scrolling off, the grid moves with its outer scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);

    }

    private void initRecy() {

        // Adds six entries that all share one image address. Entities is cleared first, so a second
        // call still gives six.
        entities.clear();
        for (int i = 0;i<6;i++) {
            XiangCeEntity entity = new XiangCeEntity("http://img4q.duitang.com/uploads/item/201504/14/20150414H2406_rKehA.jpeg");
            entities.add(entity);
        }
        // The adapter and the grid manager are created fresh on every call, so a repeated initRecy
        // replaces both on the same RecyclerView.
        XiangCeAdapter adapter = new XiangCeAdapter(R.layout.item_xiangce,entities);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
