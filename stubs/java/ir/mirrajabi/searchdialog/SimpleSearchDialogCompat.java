// Stand-in for the search dialog library, which no registry serves; see README.md.
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the search dialog library's dialog: the title, a search box with the hint, and the
 * items' titles, narrowed to those that contain the typed text (in any case). A tap hands the
 * dialog, the item and its position in the shown list to the listener; the caller dismisses.
 * The app passes no filter of its own, so the filter argument is not used.
 */
public class SimpleSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    private final String title;
    private final String searchHint;
    private final List<T> items;
    private final SearchResultListener<T> listener;
    private final List<T> shown = new ArrayList<>();

    public interface SearchResultListener<T extends Searchable> {
        void onSelected(SimpleSearchDialogCompat<T> dialog, T item, int position);
    }

    public SimpleSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                    ArrayList<T> items, SearchResultListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        EditText search = new EditText(getContext());
        search.setHint(searchHint);
        ListView list = new ListView(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> listener.onSelected(this, shown.get(position), position));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(adapter, s.toString());
            }
        });
        layout.addView(titleView);
        layout.addView(search);
        layout.addView(list);
        setContentView(layout);
        show(adapter, "");
    }

    private void show(ArrayAdapter<String> adapter, String text) {
        shown.clear();
        adapter.clear();
        for (T item : items) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                shown.add(item);
                adapter.add(item.getTitle());
            }
        }
    }
}
