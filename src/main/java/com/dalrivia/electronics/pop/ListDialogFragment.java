/*
 * A bottom-anchored list dialog with a title, text rows and a cancel button, which reports the
 * tapped row's position to a listener. newInstance packs the title and row texts into the fragment
 * arguments. onCreateDialog turns each text into a map, adds optional colors and icons from the
 * same arguments, and binds the maps to the inner adapter. setListener must be called before a row
 * can be tapped, since the click handler calls the listener without a check.
 */
package com.dalrivia.electronics.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivia.electronics.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDialogFragment extends DialogFragment {

    /**
     * Values go into the arguments bundle rather than fields, so the fragment still has them when
     * the system recreates it.
     */
    public static ListDialogFragment newInstance(String title, String... items) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("texts", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);

        // title
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        title.setText(getArguments().getString("title"));
        // An empty title hides both the title view and its divider line, leaving only the list and
        // the cancel button.
        if (title.getText().toString().length() == 0) {
            title.setVisibility(View.GONE);
            v.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }

        // no
        v.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // list
        items = new ArrayList<Map<String, Object>>();
        // Each text becomes a map under key "text", and its index in this array is the position
        // the listener later receives.
        String[] texts = getArguments().getStringArray("texts");
        if (texts != null)
            for (String text : texts) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("text", text);
                items.add(map);
            }
        // Colors found under "colors" are applied by index, first color to first row and so on.
        // The list must not be longer than the texts, or items.get throws. Rows beyond the last
        // color keep the default text color.
        ArrayList<Integer> colors = getArguments().getIntegerArrayList("colors");
        if (colors != null) {
            int item_i = 0;
            for (Integer color : colors) {
                items.get(item_i).put("color", color);
                item_i++;
            }
        }
        // Icons under "imgs" follow the same by-index rule and hold drawable resource ids.
        ArrayList<Integer> imgs = getArguments().getIntegerArrayList("imgs");
        if (imgs != null) {
            int item_img = 0;
            for (Integer img : imgs) {
                items.get(item_img).put("img", img);
                item_img++;
            }
        }
        ListView list = (ListView) v.findViewById(R.id.dialog_list);
        list.setAdapter(new Adapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so the listener runs after the
                // dialog has started closing.
                dismiss();
                listener.onItemSelected(position);
            }
        });
        // Create the dialog and return it
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_List);
        dialog.setContentView(v);
        // Touching outside the dialog cancels it, just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Pop2_Anim);
        window.setDimAmount(0.5f);

        WindowManager.LayoutParams p = window.getAttributes();
        // The window spans the full screen width and wraps its height, sitting at the bottom with
        // the screen behind dimmed to half.
        p.width = getResources().getDisplayMetrics().widthPixels;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(p);
        return dialog;
    }

    /**
     * One map per row, built in onCreateDialog; the adapter reads it, so it only holds rows once
     * the dialog has been created.
     */
    private List<Map<String, Object>> items;

    /**
     * Builds each row from its map: the text always, a text color only when a "color" entry
     * exists, and the icon view only for rows with an "img" entry.
     */
    class Adapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getItemMap(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so only the position identifies a row.
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Map<String, Object> getItemMap(int index) {
            return items.get(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pop_list_item, parent, false);
            View ico = v.findViewById(R.id.dialog_list_ico);
            TextView text = (TextView) v.findViewById(R.id.dialog_list_text);
            text.setText(getItemMap(position).get("text").toString());
            if (getItemMap(position).get("color") != null) {
                text.setTextColor((int) getItemMap(position).get("color"));
            }
            if (getItemMap(position).get("img") != null) {
                ico.setVisibility(View.VISIBLE);
                ico.setBackgroundResource((int) getItemMap(position).get("img"));
            }
            return v;
        }
    }

    private MyListDialogListener listener;

    public void setListener(MyListDialogListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface MyListDialogListener {
        void onItemSelected(int p);
    }
}
