/*
 * Lists the saved IP and site lookup history: onViewCreated reads the list ConfigStore holds under
 * "IpSiteActivity", hides the empty-state view when entries exist and binds each string to an
 * item_history row. Reading happens once per view creation, so new entries appear only after the
 * view is rebuilt.
 */
package com.lanvifen.hiohl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvifen.hiohl.advertise.ConfigStore;
import com.lanvifen.hiohl.p.CommonAdapter;
import com.lanvifen.hiohl.p.CommonViewHolder;

import java.util.ArrayList;

public class IpSiteHistoryFragment extends Fragment implements CommonAdapter.OnItemClickListener {

    private View rootView;
    private ArrayList<String> history;
    private CommonAdapter<String> adapter;
    private RecyclerView historyList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the layout root's layout_* attributes are ignored; the fragment host
        // attaches the returned view.
        return rootView = inflater.inflate(R.layout.fragment_h1, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyList = view.findViewById(R.id.recyclerView);
        // Unchecked cast: any stored value that is not an ArrayList throws ClassCastException
        // here.
        history = (ArrayList<String>) ConfigStore.getInstance(requireContext()).get("IpSiteActivity");
        // A null or empty list leaves no_history at its layout visibility.
        if (history != null && history.size() > 0) {
            view.findViewById(R.id.no_history).setVisibility(View.GONE);
        }
        historyList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CommonAdapter(requireContext(), history, R.layout.item_history, this) {
            @Override
            public void bindItem(int position, CommonViewHolder holder, Object shareListBean) {
                // Takes the string from the history field, not the item argument, so both must
                // refer to one list.
                holder.setText(R.id.contentTv, history.get(position));
            }
        };
        historyList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View v, Object object) {

    }
}
