/*
 * Reads a title string and a serialized list from the starting Intent and renders them as one
 * column of text lines, with the title first.
 */
package com.velrevex.iexuetang.xxmskt.activities;

import android.os.Bundle;

import com.velrevex.iexuetang.xxmskt.base.zbase.ZBaseActivity;
import com.velrevex.iexuetang.xxmskt.pojo.ClassDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A course list: shows EXTRA_SHOW_TITLE, then the name of each item in EXTRA_DATA_LIST.
 */
public class FixedClassActivity extends ZBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> lines = new ArrayList<>();
        lines.add(getIntent().getStringExtra("EXTRA_SHOW_TITLE"));
        // The caller must put an ArrayList of ClassDataItem under this key, because each element
        // is cast to read its name.
        for (Object item : (ArrayList<?>) getIntent().getSerializableExtra("EXTRA_DATA_LIST")) {
            lines.add(((ClassDataItem) item).getName());
        }
        showTexts(lines.toArray(new String[0]));
    }
}
