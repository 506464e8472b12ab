package grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.keyboard.panel.ThemeInfo;

import com.obdarel.eazytype.nepali.free.R;
import com.obdarel.eazytype.nepali.free.setup.ThemeListActivity;

/**
 * Grid cells for the theme list: each shows a theme's name over its background colour, and the
 * cell whose id is selectedId is marked. Tapping a cell stores that theme as the current one.
 */
public class ThemeGridAdapter extends BaseAdapter {
    public ThemeInfo[] themes;
    public int selectedId;
    public Context context;
    public ThemeListActivity owner;

    @Override
    public int getCount() {
        return themes.length;
    }

    @Override
    public Object getItem(int position) {
        return themes[position];
    }

    @Override
    public long getItemId(int position) {
        return themes[position].id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.theme_grid_item, parent, false);
        }
        final ThemeInfo theme = themes[position];
        // The preview takes the colours the theme style itself gives.
        TypedArray colors = context.obtainStyledAttributes(theme.styleId,
                new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
        TextView name = cell.findViewById(R.id.themeName);
        cell.findViewById(R.id.themePreview).setBackgroundColor(colors.getColor(0, 0));
        name.setTextColor(colors.getColor(1, Color.BLACK));
        colors.recycle();
        name.setText(theme.name);
        cell.findViewById(R.id.themeSelected).setVisibility(theme.id == selectedId ? View.VISIBLE : View.GONE);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeInfo.setCurrent(context, theme.id);
                selectedId = theme.id;
                notifyDataSetChanged();
            }
        });
        return cell;
    }
}
