/*
 * Shows every station that matches the search box in a RecyclerView, refilling from SQLHelper
 * whenever the text changes and whenever the screen resumes. SQLHelper fills stationList and the
 * adapter reads it, so each refill must be followed by notifyDataSetChanged. The options menu
 * opens the search-mode settings or starts the ad-removal purchase through the inherited billing
 * object bp.
 */
package com.lanmevel.stationcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevel.helpers.Config;
import com.lanmevel.helpers.SQLHelper;
import com.lanmevel.helpers.VerticalSpaceItemDecoration;
import com.lanmevel.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Start screen: the station list, refilled from the search box as the user types.
 */
public class MainActivity extends CustomActivity {
	/**
	 * getStationList's return value is ignored, so the adapter shows only what SQLHelper writes
	 * into this same list.
	 */
	private final List<Station> stationList = new ArrayList<>();
	private SQLHelper sqlHelper;
	private EditText search;
	private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar_Init(getString(R.string.app_name), getString(R.string.app_desc), false);
		Admob_Init();
		sqlHelper = new SQLHelper(this);

		adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// ViewHolder is abstract, hence the empty anonymous subclass. The row is the
				// framework's one-TextView layout, which is what lets onBindViewHolder cast
				// itemView to TextView.
				return new RecyclerView.ViewHolder(getLayoutInflater()
						.inflate(android.R.layout.simple_list_item_1, parent, false)) {};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((TextView) holder.itemView).setText(stationList.get(position).getName());
			}

			@Override
			public int getItemCount() {
				return stationList.size();
			}
		};
		RecyclerView stations = findViewById(R.id.stations);
		stations.setLayoutManager(new LinearLayoutManager(this));
		// Per the offset test, each row gets 8 on the left, top and right, and only the last row
		// gets 8 below.
		stations.addItemDecoration(new VerticalSpaceItemDecoration(8));
		stations.setAdapter(adapter);

		search = findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Runs after every edit, setText included, so each keystroke runs a full query and
			// refill.
			public void afterTextChanged(Editable s) {
				showStations();
			}
		});
	}

	/**
	 * Also refills the list on return from the settings screen, under the search mode chosen there.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume always follows onCreate, so this also does the first fill, with empty text,
		// which lists every station.
		showStations();
	}

	private void showStations() {
		// The raw text goes in unchanged; a quote as in D'D gives no rows rather than an SQL
		// error.
		sqlHelper.getStationList(stationList, search.getText().toString());
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// The remove-ads entry is shown only while that product is not owned.
		menu.findItem(R.id.remove_ads).setVisible(!bp.isPurchased(Config.IN_APP_ID_REMOVE_ADS));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the two own items as handled; any other item goes to the
		// superclass.
		if (item.getItemId() == R.id.settings)
			startActivity(new Intent(this, SettingsActivity.class));
		else if (item.getItemId() == R.id.remove_ads)
			bp.purchase(this, Config.IN_APP_ID_REMOVE_ADS);
		else
			return super.onOptionsItemSelected(item);
		return true;
	}
}
