/*
 * Builds one tab's list. onCreateView takes the CategoryVendorItems list from the "List" argument,
 * wraps it in an AffiliateOperatorVendorAdapter on a vertical RecyclerView, and passes every
 * change of the search text to that adapter's filter. The fragment itself keeps no state; the
 * adapter holds both the list and the filtered result.
 */
package com.melvevia.ikeworld.Fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.ikeworld.R;

import java.util.ArrayList;

/**
 * One tab: the items of a category or vendor, passed in the "List" argument, with a search field
 * that filters them.
 */
public class OperatorVendorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operator_vendor, container, false);
        // getArguments() must hold a "List" array, so the fragment has to get its arguments before
        // it is shown.
        ArrayList<CategoryVendorItems> list = getArguments().getParcelableArrayList("List");
        AffiliateOperatorVendorAdapter adapter = new AffiliateOperatorVendorAdapter(list, getActivity());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        EditText search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke using the whole current text; clearing the field
                // sends an empty text to the filter as well.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}
