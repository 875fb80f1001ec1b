/*
 * Lets the user pick a weather city from a list read once from a raw text resource, narrowed by a
 * filter field as they type. Each name is mapped to its code in mCityCodes. Tapping a row saves
 * that code, returns RESULT_OK with "updateWeather" set, and finishes.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.quatevex.linyi.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择天气的城市。城市列表在raw/db_weather，每行“城市名|城市代码”；
 * 选中的代码保存在SharedPreferences "city_code"的"code"里
 */
public class ContentWeatherSetCityActivity extends Activity {

	/**
	 * Maps each name to its code. A repeated name keeps the last code read, while the list still
	 * shows every copy, so each copy saves that same code.
	 */
	private Map<String, String> mCityCodes = new HashMap<String, String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_weather_set_city);
		List<String> names = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.db_weather), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The bar sits in a character class because a bare | means alternation in a regex.
				// A line "A|101" gives ["A", "101"], and lines with any other number of fields are
				// skipped.
				String[] city = line.split("[|]");
				if (city.length == 2) {
					names.add(city[0]);
					mCityCodes.put(city[0], city[1]);
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read error keeps the cities read so far and still builds the list from them.
			e.printStackTrace();
		}

		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		ListView cityList = (ListView) findViewById(R.id.provinceList);
		cityList.setAdapter(mAdapter);
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The name is read from the adapter, not from names, because after filtering the
				// positions refer to the filtered rows.
				String code = mCityCodes.get(mAdapter.getItem(position));
				SharedPreferences sp = getSharedPreferences("city_code", Context.MODE_PRIVATE);
				// commit writes synchronously, so the code is already stored when this activity
				// returns its result.
				sp.edit().putString("code", code).commit();
				Intent data = new Intent();
				data.putExtra("updateWeather", true);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		// 输入城市名过滤列表
		EditText filter = (EditText) findViewById(R.id.filterField);
		filter.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mAdapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
